package unnamed;

import android.graphics.SurfaceTexture;

/** Takes the camera's SurfaceTexture once the GL thread has made it. */
public interface SurfaceTextureHandler {
    /**
     * Given the texture only after the GL thread has created it.
     */
    void handleSetSurfaceTexture(SurfaceTexture surfaceTexture);
}
