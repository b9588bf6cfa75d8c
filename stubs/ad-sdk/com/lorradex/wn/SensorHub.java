// Stand-in for the ad SDK's sensor hub: the platform sensor manager of the given context.
package com.lorradex.wn;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorHub {
    private final SensorManager manager;

    private SensorHub(SensorManager manager) {
        this.manager = manager;
    }

    public static SensorHub getInstance(Context context) {
        return new SensorHub((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    }

    public Sensor getSensor(int type) {
        return manager.getDefaultSensor(type);
    }

    public void register(SensorEventListener listener, Sensor sensor, int delay) {
        manager.registerListener(listener, sensor, delay);
    }

    public void unregister(SensorEventListener listener) {
        manager.unregisterListener(listener);
    }
}
