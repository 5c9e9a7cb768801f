/*
 * The tests run the scanner against an orientation sensor added to the shadow SensorManager.
 * tilt() sends one event with pitch in values[1] and roll in values[2], the slots that Calibrate
 * reads, then advances the main looper's clock so that timed movement and the real draw traversals
 * run. The shown window's corner is read by reflection from XRayView's scrollRectX and
 * scrollRectY. The calibration test stores a position through Calibrate and checks that the
 * scanner measures tilt from it.
 */
package com.dalriria.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowView;

/** Choosing a scan, moving over its picture by tilting, and calibrating the level position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest {
  private SensorManager sensors;

  @Before
  public void fitAnOrientationSensorAndDrawFrames() {
    sensors = (SensorManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.SENSOR_SERVICE);
    // By default the shadow SensorManager holds no sensors, so without this getDefaultSensor would
    // have no orientation sensor to give the screens.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    // An invalidated view is drawn on the next frame, as on a device.
    ShadowView.setUseRealDrawTraversals(true);
  }

  @After
  public void stopDrawingFrames() {
    // The flag is static, so it is reset here; otherwise it would carry over into later tests in
    // the same run.
    ShadowView.setUseRealDrawTraversals(false);
  }

  /** Holds the phone at this pitch and roll, in degrees, for the given time. */
  private void tilt(float pitch, float roll, long millis) {
    // Only pitch and roll are set; values[0] stays 0.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder
        .newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[] {0, pitch, roll})
        .build());
    // idleFor runs whatever is posted within the given time, so how far the window moves depends
    // on how long a tilt is held.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Where the shown window of the picture starts, as x and y. */
  private static String window(XRayView view) throws Exception {
    return field(view, "scrollRectX") + "," + field(view, "scrollRectY");
  }

  private static int field(XRayView view, String name) throws Exception {
    // Reflection is used because XRayView does not expose the window position.
    java.lang.reflect.Field field = XRayView.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.getInt(view);
  }

  private static XRayView scanner(Intent scan) {
    // After setup the activity is resumed, so its sensor listener is registered and the view has
    // been laid out with a size.
    return Robolectric.buildActivity(XRayScanner.class, scan).setup().get()
        .findViewById(R.id.xrayview);
  }

  @Test
  public void handAndFootOpenTheScannerWithTheirPictureAndMoreOpensNothing() throws Exception {
    Activity list = HomeTest.open(HomeTest.home(), R.id.scan_button, ScanList.class);
    ListView rows = (ListView) list.findViewById(android.R.id.list);
    String[] labels = {"Hand", "Foot", "More scans coming soon"};
    for (int k = 0; k < labels.length; k++) {
      // Each row is built through the adapter to read its label; the third row is a placeholder.
      TextView row = rows.getAdapter().getView(k, null, rows).findViewById(R.id.label);
      assertEquals(labels[k], row.getText().toString());
    }
    // The middle of the first window lies inside each picture's shape: blue hand, orange foot.
    int[] colours = {0xFF6EB4FF, 0xFFFF9628};
    for (int k = 0; k < colours.length; k++) {
      // Clicking row k must start XRayScanner with SCAN_TYPE k.
      shadowOf(rows).performItemClick(k);
      Intent scan = shadowOf(list).getNextStartedActivity();
      assertEquals(XRayScanner.class.getName(), scan.getComponent().getClassName());
      assertEquals(k, scan.getIntExtra("SCAN_TYPE", -1));
      XRayView view = scanner(scan);
      // The view is drawn into a bitmap of its own size; native graphics mode makes getPixel
      // return the colours actually drawn.
      Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(shown));
      assertEquals(colours[k], shown.getPixel(view.getWidth() / 2, view.getHeight() / 2));
    }
    // The placeholder row starts nothing.
    shadowOf(rows).performItemClick(2);
    assertNull(shadowOf(list).getNextStartedActivity());
  }

  @Test
  public void tiltPastFiveDegreesMovesTheWindowUntilThePicturesEdges() throws Exception {
    ActivityController<XRayScanner> controller = Robolectric.buildActivity(XRayScanner.class,
        new Intent().putExtra("SCAN_TYPE", 0)).setup();
    XRayView view = controller.get().findViewById(R.id.xrayview);
    // At exactly five degrees on both axes the window stays at 0,0, so movement needs a tilt past
    // five.
    tilt(-5, 5, 100);
    assertEquals("0,0", window(view));
    // A pitch of -6 moves only y; with roll at 0, x stays put.
    tilt(-6, 0, 100);
    assertEquals(0, field(view, "scrollRectX"));
    assertTrue(field(view, "scrollRectY") > 0);
    // Held long enough, the window stops at the far edges (800 x 1000 picture), then at 0.
    tilt(-30, -30, 10000);
    // The far limit on each axis is the picture size minus the display size, so a 480-wide display
    // would stop x at 320.
    assertEquals((800 - view.displayWidth) + "," + (1000 - view.displayHeight), window(view));
    tilt(30, 30, 10000);
    assertEquals("0,0", window(view));
    // By the time the scanner is paused and stopped, it must no longer be a sensor listener.
    controller.pause().stop();
    assertFalse(shadowOf(sensors).hasListener(controller.get()));
  }

  @Test
  public void calibratedPositionIsLevelForTheScanner() throws Exception {
    Activity calibrate = HomeTest.open(HomeTest.home(), R.id.calibrate_button, Calibrate.class);
    tilt(-20, -30, 0);
    // The readings appear as floats, so a pitch of -20 shows as "-20.0".
    assertTrue(((TextView) calibrate.findViewById(R.id.xvalue)).getText().toString().contains("-20.0"));
    assertTrue(((TextView) calibrate.findViewById(R.id.yvalue)).getText().toString().contains("-30.0"));
    // This stores pitch -20 and roll -30 as the level position.
    calibrate.findViewById(R.id.calibrate).performClick();
    calibrate.findViewById(R.id.done).performClick();
    assertTrue(calibrate.isFinishing());

    XRayView view = scanner(new Intent().putExtra("SCAN_TYPE", 0));
    tilt(-20, -30, 100);
    // At the calibrated position nothing moves, and at -26 pitch is six degrees past level, as in
    // the -6 case of the uncalibrated test.
    assertEquals("0,0", window(view));
    tilt(-26, -30, 100);
    assertEquals(0, field(view, "scrollRectX"));
    assertTrue(field(view, "scrollRectY") > 0);
  }
}
