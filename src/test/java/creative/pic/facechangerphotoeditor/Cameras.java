/*
 * Registers a back camera with id 0 and a front camera with id 1 in Robolectric's ShadowCamera,
 * both with the same orientation.
 */
package creative.pic.facechangerphotoeditor;

import android.hardware.Camera;

import org.robolectric.shadows.ShadowCamera;

/** Gives Robolectric's device a back camera (0) and a front camera (1). */
public class Cameras {
    public static void install() {
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    static Camera.CameraInfo info(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Both cameras report 270 degrees, so a facing difference is the only thing that separates
        // them.
        info.orientation = 270;
        return info;
    }
}
