/*
 * Turns orientation sensor readings into a heading and rotates an optional map marker to match it.
 * The constructor looks up the orientation sensor, `register` and `unregister` start and stop
 * delivery, and `setMarker` chooses which marker turns. Each reading is corrected for screen
 * rotation and folded into the range -180 to 180 before use. Updates are rate-limited in two ways:
 * by time since the last applied change, and by a minimum change in angle.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

/**
 * 传感器帮助类
 */
public class SensorEventHelper implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	private long lastUpdateTime = 0;
	/**
	 * Milliseconds that must pass after the last applied rotation before another reading is
	 * considered.
	 */
	private final int minIntervalMs = 100;

	/**
	 * Last applied heading in degrees, within -180 to 180; never NaN because NaN is stored as 0.
	 */
	private float currentAngle;
	private Marker marker;

	private Context context;

	public SensorEventHelper(Context context) {
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	public void register() {
		sensorManager.registerListener(this, orientationSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregister() {
		sensorManager.unregisterListener(this, orientationSensor);
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// lastUpdateTime only moves when a rotation is actually applied, so readings rejected by
		// the 3-degree test do not restart this 100 ms window.
		if (System.currentTimeMillis() - lastUpdateTime < minIntervalMs) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

			// Adds the screen rotation to the raw heading, then wraps it: raw 350 with rotation 90
			// gives 440, then 80 after the modulo; raw 300 with rotation 0 gives 300, then -60
			// after subtracting 360.
			float x = event.values[SensorManager.DATA_X] + getDisplayRotation(context);
			x %= 360.0F;
			if (x > 180.0F) {
				x -= 360.0F;
			} else if (x < -180.0F) {
				x += 360.0F;
			}
			// compare to the last angle, if the change is smaller than 3, do not update.
			if (Math.abs(currentAngle - x) < 3.0F) {
				return;
			}
			// A NaN heading passes the check above because any comparison with NaN is false, so it
			// is reset to 0 here.
			currentAngle = Float.isNaN(x) ? 0 : x;
			if (marker != null) {
				// The marker turns opposite to the heading: a heading of -60 gives a marker angle
				// of 420.
				marker.setRotateAngle(360.0F - currentAngle);
			}
			lastUpdateTime = System.currentTimeMillis();

		}
	}

	/**
	 * Converts the default display's rotation constant to degrees; ROTATION_270 maps to -90 rather
	 * than 270, and any other value maps to 0.
	 */
	public static int getDisplayRotation(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		switch (display.getRotation()) {
			case Surface.ROTATION_0:
				return 0;
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return -90;
		}
		return 0;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
