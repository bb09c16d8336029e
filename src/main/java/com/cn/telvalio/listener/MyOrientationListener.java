/*
 * Watches the device's orientation sensor at UI rate between start and stop, and passes the
 * heading to one registered callback, skipping changes of one degree or less from the previous
 * reading.
 */
package com.cn.telvalio.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Reports the device heading (degrees) from the orientation sensor while started. */
public class MyOrientationListener implements SensorEventListener {
	private final Context context;
	private SensorManager sensorManager;
	private OnOrientationListener onOrientationListener;
	private float lastX;

	public MyOrientationListener(Context context) {
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public void start() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Without a sensor service or an orientation sensor, start registers nothing and no
		// heading is ever reported.
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	// Only the orientation sensor is registered; values[0] is the heading.
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		// The threshold is measured against the previous sample, not the last reported one, so
		// 10.0, 10.6, 11.2 report nothing; 359 to 1 counts as 358 and is reported.
		if (Math.abs(x - lastX) > 1.0 && onOrientationListener != null) {
			onOrientationListener.onOrientationChanged(x);
		}
		lastX = x;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		this.onOrientationListener = onOrientationListener;
	}

	public interface OnOrientationListener {
		void onOrientationChanged(float x);
	}
}
