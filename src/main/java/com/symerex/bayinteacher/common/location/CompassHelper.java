/*
 * Reports compass heading changes to a single listener from orientation-sensor events. start()
 * gets the sensor service and registers for the default orientation sensor at UI rate, and stop()
 * unregisters. setListener must be called before events arrive, because onSensorChanged calls the
 * listener without a null check.
 */
package com.symerex.bayinteacher.common.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CompassHelper implements SensorEventListener {


    /**
     * Reading from the previous event. It starts at 0, so the first reading above 1 is reported.
     */
    private float lastAzimuth;
    private SensorManager sensorManager;
    private Sensor sensor;

    private Context context;
    private OnAzimuthListener listener;

    public CompassHelper(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = sensorEvent.values[0];
            // Each reading is compared with the previous reading, not the last reported one. Slow
            // turns can therefore go unreported: 10.0, 10.6, 11.2 never fires.
            if (Math.abs(x - lastAzimuth) > 1) {
                listener.onAzimuthChanged(x);
            }
            lastAzimuth = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void setListener(OnAzimuthListener listener) {
        this.listener = listener;
    }

    public interface OnAzimuthListener {
        public void onAzimuthChanged(float azimuth);
    }
}
