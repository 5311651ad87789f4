/*
 * Registers itself for accelerometer updates at normal rate when created, if the device has an
 * accelerometer. It keeps the latest orientation for getDeviceOrientation to return, and release
 * unregisters it. Until a first reading arrives, the orientation is portrait.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Follows how the device is held, from the accelerometer's reading of gravity. */
public class CameraHelper implements SensorEventListener {
    public final SensorManager sensorManager;
    public DeviceOrientation deviceOrientation = DeviceOrientation.UIDeviceOrientationPortrait;

    public CameraHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void release() {
        sensorManager.unregisterListener(this);
    }

    public DeviceOrientation getDeviceOrientation() {
        return deviceOrientation;
    }

    /** Gravity along the device's x and y axes tells which side points down. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // The axis with the larger gravity reading wins, and a tie goes to portrait. E.g. x = 2, y
        // = -9 gives upside-down portrait, and x = 9, y = 1 gives LandscapeLeft.
        if (Math.abs(y) >= Math.abs(x)) {
            deviceOrientation = y >= 0 ? DeviceOrientation.UIDeviceOrientationPortrait
                    : DeviceOrientation.UIDeviceOrientationPortraitUpsideDown;
        } else {
            deviceOrientation = x > 0 ? DeviceOrientation.UIDeviceOrientationLandscapeLeft
                    : DeviceOrientation.UIDeviceOrientationLandscapeRight;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
