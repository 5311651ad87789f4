package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class GlUtil {
    /**
     * Filled once in the static block; callers share this array and must not write to it.
     */
    public static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    /** Throws when the last GL call left an error behind. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
