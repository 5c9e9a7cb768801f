/*
 * Runs the scanning screen, which moves a large x-ray image as the device tilts. It reads the
 * screen size and the SCAN_TYPE extra and passes both to the XRayView before it loads its picture.
 * Orientation events, offset by calibration angles saved in preferences, set the view's scroll
 * step on each axis to -4, 0 or 4. A Handler loop asks the view to redraw every 10 ms whenever a
 * step is non-zero. The sensor listener and the loop are started in onResume and removed in
 * onStop.
 */
package com.dalriria.xray;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;

public class XRayScanner extends Activity implements SensorEventListener {

  private XRayView main;
  private static int displayWidth = 0;
  private static int displayHeight = 0;

  private Handler handler = new Handler();
  /**
   * Reposts itself after each run, so one post keeps it repeating on the main thread until
   * removeCallbacks clears it.
   */
  private Runnable runnable = new Runnable() {
    public void run() {
      main.handleScroll();
      handler.postDelayed(this, 10); //10ms
    };
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

    Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();

    setContentView(R.layout.xrayscanner);

    main = (XRayView) this.findViewById(R.id.xrayview);
    // The size must reach the view before SetPicture, which builds its rectangles from these
    // fields.
    main.displayHeight = displayHeight;
    main.displayWidth = displayWidth;

    Intent i = this.getIntent();
    // An absent extra gives 3, which SetPicture handles like any non-zero type, loading the foot
    // image.
    int scanType = i.getIntExtra("SCAN_TYPE", 3);
    main.SetPicture(scanType);
    // Look up the AdView as a resource.
    AdView adView = (AdView) this.findViewById(R.id.adView);
    if(premium){
    	
    }
  }
  
  @Override
  public void onStart()
  {
      super.onStart();
      // Flurry
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
  }

  SensorManager sensorManager = null;
  private boolean premium = false;

  protected void onResume() {
    super.onResume();

    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
        SensorManager.SENSOR_DELAY_FASTEST);

    handler.post(runnable);
  }

  protected void onStop() {
    super.onStop();

    sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));

    handler.removeCallbacks(runnable);
    
 // Flurry
    FlurryAgent.onEndSession(this);
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public void onSensorChanged(SensorEvent event) {
    synchronized (this)
    {
      switch (event.sensor.getType()) {
      case Sensor.TYPE_ORIENTATION:
    	//Retrieve any earlier values.
    	  float xCalibration = this.getPreferences(MODE_PRIVATE).getFloat("XCALIBRATION", 0);
    	  float yCalibration = this.getPreferences(MODE_PRIVATE).getFloat("YCALIBRATION", 0);
    	  // For TYPE_ORIENTATION, values[1] is pitch and values[2] is roll, both in degrees.
    	  float pitch = event.values[1] - xCalibration;
    	  float roll = event.values[2] - yCalibration;

        // A dead band of 5 degrees keeps the image still near level; for example, roll 7.2 gives
        // 4, roll -3 gives 0 and roll -8 gives -4.
        if (roll < -5) {
          main.scrollByX = -4; // < 0 means left
        } else if (roll > 5) {
          main.scrollByX = 4; // > 0 means right
        } else {
          main.scrollByX = 0; // no value, no scroll
        }

        if (pitch < -5) {
          main.scrollByY = -4; // < 0 means up
        } else if (pitch > 5) {
          main.scrollByY = 4; // > 0 means down
        } else {
          main.scrollByY = 0; // no value, no scroll
        }

       
        break;
      }
    }
  }
}
