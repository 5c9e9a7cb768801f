/*
 * Each test drives the app from its real launcher intent through Start.launch, clicks home buttons
 * and checks the intents that the home screen asks Android to start, because Robolectric records a
 * started activity's intent instead of opening it. home() pops the first launch's instructions
 * intent, so the next getNextStartedActivity returns only what a later click asks for. open() then
 * builds the requested screen from that intent. Analytics calls are read back from the log, where
 * each call appears as a message under the FlurryAgent tag.
 */
package com.dalriria.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen and the screens that it opens, started as the launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  /**
   * The text expected in the latest toast, on both the home screen and the About screen.
   */
  private static final String TOAST = "如果喜欢我们的产品，请点击广告!";

  /** The home screen after the first launch's instructions have been opened. */
  static Activity home() throws Exception {
    Activity home = Start.launch().get();
    // A fresh launch in a test always opens the instructions first, so this intent is discarded
    // here.
    shadowOf(home).getNextStartedActivity();
    return home;
  }

  /** Presses a button on the home screen and starts the screen that it asks for. */
  static <T extends Activity> T open(Activity home, int button, Class<T> screen) {
    home.findViewById(button).performClick();
    // getNextStartedActivity returns and removes the queued intent, and setup takes the new screen
    // through create, start and resume.
    return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
  }

  /** What the app has told analytics so far. */
  private static List<String> analytics() {
    List<String> calls = new ArrayList<>();
    // ShadowLog keeps each test's log entries, so the list holds only this test's analytics calls,
    // in order.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
      calls.add(item.msg);
    }
    return calls;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void launcherOpensTheHomeScreenWithItsButtonsToastAndSession() throws Exception {
    // The controller is kept so that the test can stop the activity and check the session end.
    ActivityController<? extends Activity> controller = Start.launch();
    Activity home = controller.get();
    assertEquals(Main.class, home.getClass());
    int[] buttons = {R.id.scan_button, R.id.calibrate_button, R.id.howto_button, R.id.more_button,
        R.id.about_button};
    String[] labels = {"Scan", "Calibrate", "How to", "More", "About"};
    // Each button is paired by index with its label.
    for (int k = 0; k < buttons.length; k++) {
      assertEquals(labels[k], text(home, buttons[k]));
      assertTrue(home.findViewById(buttons[k]).isShown());
    }
    assertEquals(TOAST, ShadowToast.getTextOfLatestToast());
    assertTrue(analytics().contains("start session: Main"));
    // The end-session entry is checked only after stop, since stopping the activity is what ends
    // the session.
    controller.stop();
    assertTrue(analytics().contains("end session: Main"));
  }

  @Test
  public void instructionsOpenByThemselvesOnTheFirstLaunchOnly() throws Exception {
    Intent first = shadowOf(Start.launch().get()).getNextStartedActivity();
    assertEquals(Howto.class.getName(), first.getComponent().getClassName());
    // A second launch in the same test starts nothing, so whatever marks the first launch outlasts
    // the first activity.
    assertNull(shadowOf(Start.launch().get()).getNextStartedActivity());
  }

  @Test
  public void gotItClosesTheInstructions() throws Exception {
    Activity howto = open(home(), R.id.howto_button, Howto.class);
    assertEquals(howto.getString(R.string.howto_desc), text(howto, R.id.howto_text));
    howto.findViewById(R.id.gotit).performClick();
    assertTrue(howto.isFinishing());
  }

  @Test
  public void buttonsOpenTheirScreensAndLogTheirEvents() throws Exception {
    Activity home = home();
    // The More button is left out because it opens a store link, not a screen;
    // moreHandsTheStoreSearchOn covers it.
    int[] buttons = {R.id.scan_button, R.id.calibrate_button, R.id.howto_button, R.id.about_button};
    Class<?>[] screens = {ScanList.class, Calibrate.class, Howto.class, About.class};
    String[] events = {"Scan Button", "Calibrate Button", "Howto Button", "About Button"};
    for (int k = 0; k < buttons.length; k++) {
      // Each click's intent is popped before the next click, which keeps screens and events paired
      // with their buttons by index.
      home.findViewById(buttons[k]).performClick();
      assertEquals(screens[k].getName(),
          shadowOf(home).getNextStartedActivity().getComponent().getClassName());
      assertTrue(analytics().contains("event: " + events[k]));
    }
  }

  @Test
  public void moreHandsTheStoreSearchOn() throws Exception {
    Activity home = home();
    home.findViewById(R.id.more_button).performClick();
    Intent link = shadowOf(home).getNextStartedActivity();
    // The click hands a store search to the system as a VIEW intent instead of starting one of the
    // app's screens.
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("market://search?q=pub:Example Publisher", link.getDataString());
  }

  @Test
  public void aboutShowsItsTextTitleIconAndToast() throws Exception {
    Activity home = home();
    // The reset clears the home screen's toast, so the assertion can only pass on a toast from the
    // About screen.
    ShadowToast.reset();
    Activity about = open(home, R.id.about_button, About.class);
    assertEquals(about.getString(R.string.about_text), text(about, R.id.about_content));
    assertEquals(TOAST, ShadowToast.getTextOfLatestToast());
    // The title icon sits in the window decor under the platform id left_icon, which is looked up
    // by name because the app has no constant for it.
    ImageView icon = about.getWindow().getDecorView()
        .findViewById(Resources.getSystem().getIdentifier("left_icon", "id", "android"));
    assertTrue(icon.isShown());
    // getCreatedFromResId tells which resource the drawable was loaded from.
    assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
  }
}
