/*
 * Extends Robolectric's GLES20 shadow to record the last viewport set and every texture name
 * deleted, and reports that viewport back when it is queried. The arrays are static and shared by
 * all callers, so tests clear deletedTextures themselves and copy viewport before it changes.
 */
package creative.pic.facechangerphotoeditor;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's GLES20 shadow, which also keeps the viewport and the textures deleted. */
@Implements(GLES20.class)
public class GlState extends ShadowGLES20 {
    public static final int[] viewport = new int[4];
    public static final List<Integer> deletedTextures = new ArrayList<>();

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    @Implementation
    protected static void glGetIntegerv(int name, int[] values, int offset) {
        // Only GL_VIEWPORT is answered; for any other name the caller's array is left untouched.
        if (name == GLES20.GL_VIEWPORT) System.arraycopy(viewport, 0, values, offset, 4);
    }

    @Implementation
    protected static void glDeleteTextures(int count, int[] ids, int offset) {
        // Names are appended in call order, and deleting the same name twice records it twice.
        for (int i = 0; i < count; i++) deletedTextures.add(ids[offset + i]);
    }
}
