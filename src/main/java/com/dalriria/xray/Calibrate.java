package com.dalriria.xray;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * Calibration screen. Shows the orientation sensor's current pitch and roll and, on its calibrate
 * button, stores them as the position that XRayScanner takes as level.
 */
public class Calibrate extends Activity implements SensorEventListener, View.OnClickListener {

  SensorManager sensorManager = null;
  private TextView xvalue;
  private TextView yvalue;
  // The latest pitch (values[1]) and roll (values[2]).
  private float x = 0;
  private float y = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.calibrate);
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    xvalue = (TextView) findViewById(R.id.xvalue);
    yvalue = (TextView) findViewById(R.id.yvalue);
    findViewById(R.id.calibrate).setOnClickListener(this);
    findViewById(R.id.done).setOnClickListener(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Flurry
    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
  }

  protected void onResume() {
    super.onResume();
    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
        SensorManager.SENSOR_DELAY_UI);
  }

  protected void onStop() {
    super.onStop();
    sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
    // Flurry
    FlurryAgent.onEndSession(this);
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public void onSensorChanged(SensorEvent event) {
    x = event.values[1];
    y = event.values[2];
    xvalue.setText("X: " + x);
    yvalue.setText("Y: " + y);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.calibrate:
      // XRayScanner reads these from its own getPreferences file, which is named after it.
      getSharedPreferences(XRayScanner.class.getSimpleName(), MODE_PRIVATE).edit()
          .putFloat("XCALIBRATION", x).putFloat("YCALIBRATION", y).commit();
      break;
    case R.id.done:
      finish();
      break;
    }
  }
}
