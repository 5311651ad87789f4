package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the SurfaceTexture made on the GL thread (message 0) to its handler on the main thread.
 * After release() messages are dropped.
 */
public class MessageTarget extends Handler {
    public SurfaceTextureHandler handler;

    public MessageTarget(SurfaceTextureHandler handler) {
        // Bound to the main looper, so handleSetSurfaceTexture runs on the main thread whichever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.handler = handler;
    }

    public void release() {
        // Messages already queued are still handled, but find no handler and are dropped.
        handler = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 0 && handler != null) {
            handler.handleSetSurfaceTexture((SurfaceTexture) msg.obj);
        }
    }
}
