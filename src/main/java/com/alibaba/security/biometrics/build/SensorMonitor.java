/*
 * Turns sensor readings into a moving or still verdict by comparing how fast the three values
 * change against a threshold. As a SensorEventListener, it keeps each verdict for isMoving and
 * reports it to a MotionListener when one is set.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorMonitor implements SensorEventListener {

    private float           lastX;
    private float           lastY;
    private float           lastZ;
    private long            lastTime;
    private boolean         moving;
    private MotionListener  listener;
    private int             threshold       = 1000;
    private Context         context;

    public SensorMonitor(final Context context){
        this.context = context;
    }

    public boolean isMoving() {
        return moving;
    }

    public interface MotionListener {

        void onMotionChanged(boolean moving);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long curTime = System.currentTimeMillis();
        // lastTime starts at zero, so the first event always passes the 70 ms gate and is measured
        // against zeroed last values.
        long diffTime = curTime - lastTime;

        // sample at most every 70 ms
        if (diffTime >= 70) {
            lastTime = curTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            // The speed is the change magnitude per millisecond times 10000. For example, a change
            // of length 7 over 70 ms gives 7 / 70 * 10000 = 1000, which meets the default
            // threshold of 1000.
            double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY
                    + deltaZ*deltaZ) / diffTime * 10000;
            // 阈值
            moving = false;
            if (speed >= threshold) {
                moving = true;
            }
            if (listener != null) {
                listener.onMotionChanged(moving);
            }

        }
    }

}
