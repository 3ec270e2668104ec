/*
 * Reports shakes from the default accelerometer to a ShakeListener. The constructor already
 * registers through start, so readings can arrive before setListener is called; stop unregisters.
 * Readings that come less than 70 ms after the last accepted one are ignored. Each accepted
 * reading is compared with the previous accepted axis values.
 */
package com.IxreVia.Common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {
	private long lastTime;
	private ShakeListener listener;

	private float lastZ;
	private float lastY;
	private float lastX;

	private Context context;
	private Sensor sensor;
	private SensorManager sensorManager;

	public ShakeDetector(Context context) {
		this.context = context;
		start();
	}

	public final void start() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// With no sensor service or no accelerometer, nothing is registered and no shake is
		// reported.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public final void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	public final void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int i) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		// lastTime and the last axis values start at zero, so the first reading is measured
		// against zero over a very long interval.
		long interval = now - this.lastTime;
		if (interval >= 70L) {
			this.lastTime = now;

			float valuex = event.values[0];
			float valuey = event.values[1];
			float valuez = event.values[2];

			float deltaX = valuex - this.lastX;
			float deltaY = valuey - this.lastY;
			float deltaZ = valuez - this.lastZ;
			this.lastX = valuex;
			this.lastY = valuey;
			this.lastZ = valuez;

			// speed of the change, scaled; above the threshold counts as a shake
			if (10000.0D * (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval) >= 3000.0D) {
				// Example: an axis change of length 21 over 70 ms gives 21 / 70 × 10000 = 3000,
				// which counts as a shake; length 5 over 100 ms gives only 500.
				this.listener.onShake();
			}
		}
	}
}
