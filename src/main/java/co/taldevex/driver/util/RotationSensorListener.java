/*
 * Turns the orientation sensor's azimuth, corrected for screen rotation, into a rotation for an
 * AMap marker. start and stop register and unregister with SensorManager. setMarker can be called
 * at any time; events that arrive while no marker is set still update the stored angle.
 */
package co.taldevex.driver.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class RotationSensorListener implements SensorEventListener {

    /**
     * Maps the display's Surface rotation to degrees, with ROTATION_270 as -90; an unrecognized
     * value gives 0.
     */
    public static int getDisplayRotation(Context context) {
        int rotation = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = -90;
                break;
        }
        return rotation;
    }

    private Sensor sensor;
    private SensorManager sensorManager;
    private Context context;
    private float lastAngle;
    private Marker marker;
    private long lastUpdateTime = 0l;
    /**
     * Limits updates to one per 100 ms, measured from the last applied change rather than from the
     * last event.
     */
    private final int minIntervalMs = 100;

    public RotationSensorListener(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastUpdateTime < minIntervalMs) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // azimuth, rotation around the Z axis.
                float angle = event.values[0];
                // Wraps the result to roughly -180..180. For example, azimuth 300 on a screen
                // rotated 90 gives 390 % 360 = 30, while 200 at rotation 0 becomes -160.
                angle = (angle + getDisplayRotation(context)) % 360;
                // 取值可能是高达360度的坐标
                if (angle > 180) {
                    angle -= 360;
                } else if (angle < -180l) {
                    angle += 360;
                }
                // Changes under 3 degrees are skipped and do not restart the 100 ms window.
                if (Math.abs(lastAngle - angle) < 3f) {
                    break;
                }
                if (Float.isNaN(angle)) {
                    angle = 0f;
                }
                lastAngle = angle;
                if (marker != null) {
                    // The marker gets 360 minus the angle, e.g. -160 becomes 520.
                    marker.setRotateAngle(360f - lastAngle);
                }
                lastUpdateTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
