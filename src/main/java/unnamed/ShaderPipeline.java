package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Draws a texture over the whole viewport with a swappable ShaderProgram. */
public class ShaderPipeline {
    /**
     * Four x,y corners in triangle-strip order, covering clip space from -1 to 1. The 8-byte
     * stride in ShaderProgram.draw depends on these being pairs.
     */
    public static final FloatBuffer VERTICES = floatBuffer(-1, -1, 1, -1, -1, 1, 1, 1);
    /**
     * Same vertex order as VERTICES, mapping the whole texture (0..1) onto the quad.
     */
    public static final FloatBuffer TEXTURE_COORDS = floatBuffer(0, 0, 1, 0, 0, 1, 1, 1);

    public ShaderProgram shader;

    public ShaderPipeline(ShaderProgram shader) {
        this.shader = shader;
    }

    public static FloatBuffer floatBuffer(float... values) {
        // Direct buffer in native byte order, as GL reads client arrays. Four bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds the buffer so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    public ShaderProgram getShader() {
        return shader;
    }

    /** The old program is released. */
    public void setShader(ShaderProgram shader) {
        this.shader.release();
        this.shader = shader;
    }

    /** A new texture of the kind the shader draws. */
    public int getTextureId() {
        return shader.createTexture();
    }

    /** Inactive, the pipeline's program is released with its GL context. */
    public void setActive(boolean active) {
        if (!active) shader.release();
    }

    public void draw(int textureId, float[] texMatrix) {
        // With the identity MVP, the quad fills the viewport.
        draw(textureId, GlUtil.IDENTITY, texMatrix);
    }

    public void draw(int textureId, float[] mvpMatrix, float[] texMatrix) {
        shader.draw(mvpMatrix, VERTICES, TEXTURE_COORDS, textureId, texMatrix);
    }
}
