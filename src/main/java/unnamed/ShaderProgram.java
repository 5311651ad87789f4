/*
 * Compiles a shared vertex shader with the fragment shader picked by ShaderType, and looks up
 * every attribute and uniform location once in the constructor, so it must be built on a thread
 * whose GL context is current. draw then binds the texture to the type's target and uploads both
 * matrices and the two quad buffers. For the filtered type it also uploads the kernel weights,
 * offsets and colour adjustment that setKernel and setSize leave in fields. createTexture makes
 * textures for the same target, and release deletes the program.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

/**
 * A GL program that draws a texture: a plain 2D texture, or the camera's external texture plain,
 * in black and white, or through a 3x3 kernel filter.
 */
public class ShaderProgram {
    /**
     * Only TEXTURE_2D samples a GL_TEXTURE_2D; the three EXT types sample an external OES texture
     * and share EXT_HEADER.
     */
    public enum ShaderType { TEXTURE_2D, TEXTURE_EXT, TEXTURE_EXT_BW, TEXTURE_EXT_FILT }

    /**
     * Texture coordinates pass through uTexMatrix and only xy is kept, so a full 4x4 texture
     * transform can be passed in unchanged.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";
    /**
     * The extension directive has to come before other shader code, which is why every external
     * fragment shader starts with this header.
     */
    public static final String EXT_HEADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n";
    public static final String FRAGMENT_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    public static final String FRAGMENT_EXT = EXT_HEADER +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    /**
     * The weights sum to 1, so white stays white: an input of (1, 1, 1) gives luminance 1.0; alpha
     * is forced to 1.
     */
    public static final String FRAGMENT_EXT_BW = EXT_HEADER +
            "void main() {\n" +
            "    vec4 tc = texture2D(sTexture, vTextureCoord);\n" +
            "    float luminance = tc.r * 0.3 + tc.g * 0.59 + tc.b * 0.11;\n" +
            "    gl_FragColor = vec4(luminance, luminance, luminance, 1.0);\n" +
            "}\n";
    /**
     * Sums nine neighbouring samples, each scaled by its kernel weight, then adds uColorAdjust to
     * every channel, alpha included; a box blur would use weights of 1/9 and an adjust of 0.
     */
    public static final String FRAGMENT_EXT_FILT = EXT_HEADER +
            "uniform float uKernel[9];\n" +
            "uniform vec2 uTexOffset[9];\n" +
            "uniform float uColorAdjust;\n" +
            "void main() {\n" +
            "    vec4 sum = vec4(0.0);\n" +
            "    for (int i = 0; i < 9; i++) {\n" +
            "        sum += texture2D(sTexture, vTextureCoord + uTexOffset[i]) * uKernel[i];\n" +
            "    }\n" +
            "    gl_FragColor = sum + uColorAdjust;\n" +
            "}\n";

    public final ShaderType type;
    public final int textureTarget;
    /**
     * Not final because release sets it to -1.
     */
    public int program;
    public final int mvpMatrixLoc, texMatrixLoc, positionLoc, textureCoordLoc;
    public final int kernelLoc, texOffsetLoc, colorAdjustLoc;
    /**
     * Weights pair index by index with the texOffset pairs, so kernel[4] weights the centre texel.
     */
    public final float[] kernel = new float[9];
    /**
     * Nine (x, y) pairs filled by setSize; until then all are zero and every tap samples the
     * centre texel.
     */
    public final float[] texOffset = new float[18];
    public float colorAdjust;

    public ShaderProgram(ShaderType type) {
        this.type = type;
        String fragment;
        switch (type) {
            case TEXTURE_2D: fragment = FRAGMENT_2D; break;
            case TEXTURE_EXT_BW: fragment = FRAGMENT_EXT_BW; break;
            case TEXTURE_EXT_FILT: fragment = FRAGMENT_EXT_FILT; break;
            default: fragment = FRAGMENT_EXT; break;
        }
        // External textures have to be bound to GL_TEXTURE_EXTERNAL_OES, so the target follows the
        // sampler type.
        textureTarget = type == ShaderType.TEXTURE_2D ? GLES20.GL_TEXTURE_2D : GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        program = createProgram(VERTEX_SHADER, fragment);
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        boolean filtered = type == ShaderType.TEXTURE_EXT_FILT;
        // Unfiltered types get -1 here, and draw tests kernelLoc to skip the kernel uniforms.
        kernelLoc = filtered ? GLES20.glGetUniformLocation(program, "uKernel") : -1;
        texOffsetLoc = filtered ? GLES20.glGetUniformLocation(program, "uTexOffset") : -1;
        colorAdjustLoc = filtered ? GLES20.glGetUniformLocation(program, "uColorAdjust") : -1;
    }

    /**
     * On a failed link the error is logged and the handle is still returned to the caller.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A zero handle means glCreateProgram failed, and then no link log is fetched.
        if (program != 0 && status[0] != GLES20.GL_TRUE) {
            Log.e("ShaderProgram", "Could not link program: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    /**
     * Compile status is not read here; a shader that fails to compile shows up as the link failure
     * createProgram logs.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public ShaderType getType() {
        return type;
    }

    /** Kernel values for the filtered type; colorAdjust is added to the sum. */
    public void setKernel(float[] values, float colorAdjust) {
        // Copies exactly nine values: a shorter array throws ArrayIndexOutOfBoundsException and
        // extra values are ignored; the change takes effect on the next draw.
        System.arraycopy(values, 0, kernel, 0, 9);
        this.colorAdjust = colorAdjust;
    }

    /** The kernel samples the 3x3 texels around each one, one texel being 1/width by 1/height. */
    public void setSize(int width, int height) {
        // Width 640 gives dx = 0.0015625, one texel in texture coordinates; a zero size gives
        // infinity.
        float dx = 1.0f / width;
        float dy = 1.0f / height;
        int i = 0;
        // Row by row from (-1, -1): index 0 is (-dx, -dy), index 4 is (0, 0) and index 8 is (dx,
        // dy), the same order as kernel.
        for (int row = -1; row <= 1; row++) {
            for (int col = -1; col <= 1; col++) {
                texOffset[i++] = col * dx;
                texOffset[i++] = row * dy;
            }
        }
    }

    /**
     * Clamp-to-edge wrapping and linear filtering are modes that external OES textures accept; the
     * new texture stays bound to this target on the active unit.
     */
    public int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(textureTarget, textures[0]);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    /**
     * Needs the program's GL context current; ShaderPipeline.setShader and setActive(false) call
     * this.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
        program = -1;
    }

    /**
     * Sets all the state it needs, then unbinds, leaving no program, bound texture or enabled
     * attribute arrays behind for other GL code.
     */
    public void draw(float[] mvpMatrix, FloatBuffer vertices, FloatBuffer texCoords, int textureId,
                     float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // A stride of 8 bytes is two floats per vertex, matching the packed x, y pairs of
        // ShaderPipeline's buffers.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        // Only the filtered type has a kernel location of 0 or more, so other programs skip these
        // uploads.
        if (kernelLoc >= 0) {
            GLES20.glUniform1fv(kernelLoc, 9, kernel, 0);
            GLES20.glUniform2fv(texOffsetLoc, 9, texOffset, 0);
            GLES20.glUniform1f(colorAdjustLoc, colorAdjust);
        }
        // Four vertices drawn as a triangle strip make two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }
}
