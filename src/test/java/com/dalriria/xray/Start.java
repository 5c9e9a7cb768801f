/*
 * Starts the activity named by the app's launch intent, so the tests follow the manifest instead
 * of naming the home screen, and launch() is shared with HomeTest and ScannerTest. start() prints
 * each visible text in the window, depth first, and then the latest toast. It then renders the
 * decor view into a PNG.
 */
package com.dalriria.xray;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, through the manifest's launcher, prints the texts that the
 * home screen shows and writes a picture of its window to target/main.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    View window = launch().get().getWindow().getDecorView();
    print(window);
    System.out.println(ShadowToast.getTextOfLatestToast());
    // setup has already laid out the decor view; createBitmap throws if its width or height is
    // zero.
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(picture));
    // FileOutputStream creates no directories, so target must already exist under the working
    // directory.
    try (FileOutputStream out = new FileOutputStream("target/main.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Wrote target/main.png");
  }

  /** The activity that the launcher starts, created and resumed as Android does. */
  static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage resolves the manifest's MAIN and LAUNCHER entry for this package.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(launcher, intent).setup();
  }

  private static void print(View view) {
    // Buttons are TextViews, so their labels print too; hidden texts are skipped.
    if (view instanceof TextView && view.isShown()) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
