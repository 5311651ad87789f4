/*
 * Renders a camera preview through OpenGL ES 2.0 with a selectable colour or convolution shader.
 * FSProcessor draws faces into an offscreen texture, which is blended over the scaled video on
 * screen, and the composite can be saved as a JPEG. onSurfaceCreated creates the external video
 * texture and its SurfaceTexture, two frame-sized framebuffers and an overlay texture, passes
 * texture ids to the face processor, and posts the SurfaceTexture to the message target.
 * onDrawFrame latches a frame when setFrameAvailable flagged one, and draws only while the face
 * size is positive. The frame size must be set before the surface is created, because the
 * framebuffer textures are allocated at that size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;
import android.util.TimingLogger;

import com.laan.labs.faceswaplive.FSProcessor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraSurfaceRenderer implements GLSurfaceView.Renderer {
    public static final String TAG = CameraSurfaceRenderer.class.getSimpleName();
    public CameraPreviewManager previewManager;
    public CameraHelper orientationSource;
    /**
     * Held weakly, so the renderer does not keep the view alive. Once the view is collected,
     * updateViewport leaves the viewport and matrix untouched.
     */
    public final WeakReference<GLSurfaceView> viewRef;
    public final MessageTarget messageTarget;
    public File pictureFile;
    public DeviceOrientation orientation;
    /**
     * Set through setFrameAvailable and cleared by onDrawFrame before the new image is latched, so
     * each flag leads to one updateTexImage.
     */
    public boolean frameAvailable;
    /**
     * Camera frame size used for the offscreen framebuffers, the saved picture and the scaling
     * maths. It is -1 until setFrameSize is called.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * External texture created by the filter pipeline, which the SurfaceTexture fills. It is -1
     * before the surface exists and 0 after onPause.
     */
    public int videoTexture;
    public int faceTexture;
    public boolean saveRequested;
    public SurfaceTexture surfaceTexture;
    public FSProcessor faceProcessor;
    /**
     * Size handed to the filter shader. A non-positive value, as after construction or onPause,
     * stops every draw past the frame latch.
     */
    public int faceWidth;
    public int faceHeight;
    public int filterFramebuffer;
    public int filterTexture;
    /**
     * Set when the face size or the shader type changes, so the next drawn frame pushes the size
     * into the current shader.
     */
    public boolean filterDirty;
    public int faceFramebuffer;
    /**
     * Read by applyFilterMode, which accepts 0 through 5 and throws for any other value.
     */
    public int filterMode;
    public int overlayTexture;
    /**
     * Defaults to 3. Values other than 1, 2 or 3 leave faceMatrix as identity over the full view.
     */
    public int scaleMode = 3;
    /**
     * Static, so the last requested path is shared by all instances. It is set when the save is
     * requested, before the save can succeed or fail.
     */
    public static String lastPicturePath;
    /**
     * Copy of surfaceMatrix that updateDisplayMatrix rotates to match the orientation field.
     */
    public final float[] displayMatrix = new float[16];
    public final float[] surfaceMatrix = new float[16];
    /**
     * Vertex transform for the on-screen draws. It is reset to identity and then scaled by
     * updateViewport whenever the frame size is non-zero.
     */
    public final float[] faceMatrix = new float[16];
    /**
     * Texture transform fetched fresh on each drawn frame and used by both the on-screen and the
     * offscreen video draws.
     */
    public final float[] filterMatrix = new float[16];
    public ShaderPipeline overlayFilter;
    public final float[] identityMatrix = new float[16];
    public ShaderPipeline filter;

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // The pipeline's texture id becomes the SurfaceTexture's target, so camera images arrive
        // in videoTexture.
        this.filter = new ShaderPipeline(new ShaderProgram(ShaderProgram.ShaderType.TEXTURE_EXT));
        this.videoTexture = this.filter.getTextureId();
        this.surfaceTexture = new SurfaceTexture(this.videoTexture);
        if (this.surfaceTexture != null) {
            // The framebuffers and the overlay texture must exist before their ids go to setupGL.
            // The framebuffer textures take whatever frameWidth and frameHeight hold at this
            // moment.
            createFaceFramebuffer();
            createFilterFramebuffer();
            createOverlayTexture();
            this.faceProcessor.setupGL(this.filterTexture, this.overlayTexture);
            // Posted only after every GL object exists, so a receiver that starts feeding the
            // SurfaceTexture finds the pipeline ready.
            this.messageTarget.sendMessage(this.messageTarget.obtainMessage(0, this.surfaceTexture));
            // Runs after the filter exists because it may swap the filter's shader. A filterMode
            // chosen before surface creation takes effect here.
            applyFilterMode();
            this.previewManager.refreshTextures();
            return;
        }
        throw new RuntimeException("surfaceTexture was null.. crashing.");
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // updateTexImage latches the newest camera image into videoTexture and must run on this GL
        // thread. Without a new frame, the previous image is drawn again.
        if (isFrameAvailable()) {
            this.frameAvailable = false;
            this.surfaceTexture.updateTexImage();
            this.surfaceTexture.getTransformMatrix(this.surfaceMatrix);
            updateDisplayMatrix();
        }
        if (hasFaceData()) {
            if (this.filterDirty) {
                // The size is applied here on the GL thread; setFaceSize only records it. A shader
                // replaced by applyFilterMode also needs the size again, which is why the same
                // flag is used.
                this.filter.getShader().setSize(this.faceWidth, this.faceHeight);
                this.filterDirty = false;
            }
            // Sets the screen viewport and clears it before the on-screen draw. The offscreen
            // passes below save this viewport and restore it.
            updateViewport();
            this.surfaceTexture.getTransformMatrix(this.filterMatrix);
            // The video is drawn to the screen scaled by faceMatrix. The next two calls render the
            // unscaled filtered video into filterTexture and the faces into faceTexture.
            this.filter.draw(this.videoTexture, this.faceMatrix, this.filterMatrix);
            renderFilteredVideo();
            drawFaceToFramebuffer();
            // Source-alpha blending lets the video show through wherever the face texture is
            // transparent.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.overlayFilter.draw(this.faceTexture, this.faceMatrix, GlUtil.IDENTITY);
            GLES20.glDisable(GLES20.GL_BLEND);
            // The save runs after the offscreen passes of this same frame, so filterTexture and
            // faceTexture already hold this frame's content.
            if (this.saveRequested) {
                try {
                    savePicture(this.pictureFile);
                } catch (IOException e) {
                    Log.e("FSL", e.getMessage());
                    // a part-written picture is not left to be opened as saved
                    this.pictureFile.delete();
                }
                // Cleared whether or not the save succeeded, so a failed save is not retried on
                // every frame.
                this.saveRequested = false;
            }
        }
    }

    /**
     * The viewport is set on every frame from the view's current size in updateViewport instead of
     * here.
     */
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
    }

    /**
     * Sizes start at -1, so nothing is drawn until a positive face size arrives. faceMatrix and
     * identityMatrix start as identity.
     */
    public CameraSurfaceRenderer(MessageTarget target, GlContextConfig config, FSProcessor processor, CameraHelper orientationSource, CameraPreviewManager previewManager, GLSurfaceView view) {
        this.messageTarget = target;
        this.faceProcessor = processor;
        this.previewManager = previewManager;
        this.orientationSource = orientationSource;
        this.frameWidth = -1;
        this.frameHeight = -1;
        this.videoTexture = -1;
        this.filterDirty = false;
        this.faceWidth = -1;
        this.faceHeight = -1;
        this.filterMode = 0;
        Matrix.setIdentityM(this.faceMatrix, 0);
        this.viewRef = new WeakReference<>(view);
        Matrix.setIdentityM(this.identityMatrix, 0);
    }

    /**
     * Only records the size and marks it dirty; onDrawFrame passes it to the shader on the next
     * drawn frame.
     */
    public void setFaceSize(int width, int height) {
        this.faceWidth = width;
        this.faceHeight = height;
        this.filterDirty = true;
    }

    /**
     * Allocates an empty RGBA texture of frame size, attaches it as the colour target of a new
     * framebuffer, then unbinds both so later draws go to the screen. The same array holds both
     * generated ids because each is copied out before reuse. It also creates overlayFilter, the
     * 2D-texture pipeline used to draw faceTexture and filterTexture.
     */
    public void createFaceFramebuffer() {
        int[] textureIds = new int[1];
        GLES20.glGenFramebuffers(1, textureIds, 0);
        this.faceFramebuffer = textureIds[0];
        GLES20.glGenTextures(1, textureIds, 0);
        this.faceTexture = textureIds[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.faceTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.frameWidth, this.frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.faceFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.faceTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        this.overlayFilter = new ShaderPipeline(new ShaderProgram(ShaderProgram.ShaderType.TEXTURE_2D));
    }

    /**
     * Same setup as the face framebuffer, for the target that receives the filtered video. Its
     * texture id is handed to the face processor in setupGL.
     */
    public void createFilterFramebuffer() {
        int[] textureIds = new int[1];
        GLES20.glGenFramebuffers(1, textureIds, 0);
        this.filterFramebuffer = textureIds[0];
        GLES20.glGenTextures(1, textureIds, 0);
        this.filterTexture = textureIds[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.filterTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.frameWidth, this.frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.filterFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.filterTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws an anti-aliased blue circle of radius 28 centred in a transparent 64x64 bitmap and
     * uploads it. A new id is generated only while overlayTexture is 0, so later calls upload into
     * the existing id.
     */
    public void createOverlayTexture() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(64, 64, conf);
        bmp.eraseColor(Color.argb(0, 0, 0, 0));
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        canvas.drawCircle(32.0f, 32.0f, 28.0f, paint);
        if (this.overlayTexture == 0) {
            int[] textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            this.overlayTexture = textureIds[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.overlayTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * The save happens at the end of the next drawn frame that has face data. lastPicturePath is
     * recorded now, even if that save later fails.
     */
    public void setPicturePath(File path) {
        Log.d("FSL", "Picture path " + path.getAbsolutePath());
        this.pictureFile = path;
        lastPicturePath = path.getAbsolutePath();
        this.saveRequested = true;
    }

    /**
     * Composites the filtered video and the faces into a temporary frame-sized framebuffer, reads
     * the pixels back and writes a JPEG. The temporary framebuffer and texture are deleted and the
     * saved viewport restored once the pixels are read; a failed write throws.
     */
    public void savePicture(File file) throws IOException {
        long timeStart = System.currentTimeMillis();
        TimingLogger logger = new TimingLogger(TAG, "saveFrame");
        int[] values = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, values, 0);
        int width = this.frameWidth;
        int height = this.frameHeight;
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        int mFramebuffer = ids[0];
        GLES20.glGenTextures(1, ids, 0);
        int mTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
        logger.addSplit("GL setup");
        // filterTexture already holds the filtered frame and is copied with an identity transform,
        // so the picture is neither scaled nor cropped as the screen view is.
        this.overlayFilter.draw(this.filterTexture, GlUtil.IDENTITY);
        logger.addSplit("GL draw video");
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour is alpha-blended, but with alpha factors of zero and one the destination alpha
        // stays as the video pass left it.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ZERO, GLES20.GL_ONE);
        this.overlayFilter.draw(this.faceTexture, GlUtil.IDENTITY);
        GLES20.glDisable(GLES20.GL_BLEND);
        logger.addSplit("GL draw face");
        String filePath = file.toString();
        // Four bytes per RGBA pixel; for example, a 1280x720 frame needs 3,686,400 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        logger.addSplit("Create ByteBuffer");
        // glReadPixels returns rows starting from the bottom. This is why the matrices below add a
        // vertical flip for the portrait and landscape cases.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        logger.addSplit("GL read pixels");
        GlUtil.checkGlError("glReadPixels");
        buffer.rewind();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        ids[0] = mFramebuffer;
        GLES20.glDeleteFramebuffers(1, ids, 0);
        ids[0] = mTexture;
        GLES20.glDeleteTextures(1, ids, 0);
        GLES20.glViewport(values[0], values[1], values[2], values[3]);
        logger.addSplit("GL cleanup");
        BufferedOutputStream outputStream = null;
        try {
            FileOutputStream fileStream = new FileOutputStream(filePath);
            logger.addSplit("Create FileOutputStream");
            outputStream = new BufferedOutputStream(fileStream);
            logger.addSplit("Create BufferedOutputStream");
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            logger.addSplit("Create bitmap");
            bmp.copyPixelsFromBuffer(buffer);
            logger.addSplit("Copy pixels from buffer");
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // The orientation is read from orientationSource at save time, separately from the
            // orientation field that drives the display matrix.
            DeviceOrientation currentOrientation = this.orientationSource.getDeviceOrientation();
            if (currentOrientation == DeviceOrientation.UIDeviceOrientationLandscapeLeft) {
                matrix.postScale(1.0f, -1.0f);
                matrix.postRotate(-90.0f);
            } else if (currentOrientation == DeviceOrientation.UIDeviceOrientationLandscapeRight) {
                matrix.postScale(1.0f, -1.0f);
                matrix.postRotate(90.0f);
            } else if (currentOrientation == DeviceOrientation.UIDeviceOrientationPortrait) {
                matrix.postScale(1.0f, -1.0f);
            }
            logger.addSplit("create matrix");
            // Upside-down writes the bitmap exactly as read. Every other orientation goes through
            // createBitmap with the matrix, and for an orientation not listed above that matrix is
            // still identity.
            if (currentOrientation == DeviceOrientation.UIDeviceOrientationPortraitUpsideDown) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                bmp.recycle();
                logger.addSplit("compress bitmap to jpeg");
            } else {
                // With a ±90° rotation the output's width and height are swapped relative to the
                // frame.
                Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                logger.addSplit("clone bitmap and rotate");
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                resizedBitmap.recycle();
                logger.addSplit("compress bitmap to jpeg");
            }
            outputStream.close();
            logger.dumpToLog();
            Log.v(TAG, "Elapsed time is " + (System.currentTimeMillis() - timeStart));
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
            throw th instanceof IOException ? (IOException) th : new IOException(th);
        }
    }

    /**
     * The parameters arrive height first: setFrameSize(720, 1280) gives frameWidth 1280 and
     * frameHeight 720.
     */
    public void setFrameSize(int height, int width) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public final boolean hasFaceData() {
        return this.faceWidth > 0 && this.faceHeight > 0;
    }

    /**
     * Clears faceFramebuffer to fully transparent at frame size before FSProcessor draws, so only
     * face pixels carry alpha for the later blend. The caller's viewport is then restored and the
     * default framebuffer rebound.
     */
    public final void drawFaceToFramebuffer() {
        int[] mCurrentViewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mCurrentViewport, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.faceFramebuffer);
        GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        FSProcessor.drawFaces();
        GLES20.glViewport(mCurrentViewport[0], mCurrentViewport[1], mCurrentViewport[2], mCurrentViewport[3]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Renders the camera frame through the current filter into filterTexture at frame size,
     * without faceMatrix. savePicture reads this full filtered frame, and its id was given to the
     * face processor.
     */
    public final void renderFilteredVideo() {
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.filterFramebuffer);
        GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
        this.filter.draw(this.videoTexture, this.filterMatrix);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Starts from the SurfaceTexture transform. For landscape and upside-down it offsets
     * coordinates by a unit and rotates about z, which keeps the result within 0..1; for 180°, (x,
     * y) becomes (1−x, 1−y). Portrait and any other orientation keep the transform unchanged.
     */
    public final void updateDisplayMatrix() {
        System.arraycopy(this.surfaceMatrix, 0, this.displayMatrix, 0, 16);
        DeviceOrientation deviceOrientation = this.orientation;
        if (deviceOrientation == DeviceOrientation.UIDeviceOrientationLandscapeRight) {
            Matrix.rotateM(this.displayMatrix, 0, 90.0f, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(this.displayMatrix, 0, 0.0f, -1.0f, 0.0f);
        } else if (deviceOrientation == DeviceOrientation.UIDeviceOrientationLandscapeLeft) {
            Matrix.rotateM(this.displayMatrix, 0, -90.0f, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(this.displayMatrix, 0, -1.0f, 0.0f, 0.0f);
        } else if (deviceOrientation == DeviceOrientation.UIDeviceOrientationPortraitUpsideDown) {
            Matrix.rotateM(this.displayMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(this.displayMatrix, 0, -1.0f, -1.0f, 0.0f);
        }
    }

    /**
     * Releases the SurfaceTexture, deactivates both pipelines and zeroes the stored ids. The face
     * size is reset to -1, so onDrawFrame draws nothing until setFaceSize runs again, and
     * onSurfaceCreated must rebuild everything.
     */
    public void onPause() {
        Log.d(TAG, " onPause : CamSurfRenderer.onPause() -- kill SurfaceTexture");
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        if (this.filter != null) {
            this.filter.setActive(false);
            this.filter = null;
        }
        if (this.overlayFilter != null) {
            this.overlayFilter.setActive(false);
            this.overlayFilter = null;
        }
        this.videoTexture = 0;
        this.faceTexture = 0;
        this.faceFramebuffer = 0;
        this.filterTexture = 0;
        this.filterFramebuffer = 0;
        this.faceWidth = -1;
        this.faceHeight = -1;
    }

    /**
     * Maps filterMode to a shader type and, for modes 2 to 5, a 3x3 kernel. Mode 2 weights sum to
     * 1, as does mode 3 (5 − 4), so overall brightness is kept. Modes 4 and 5 sum to 0, and mode 5
     * is the only one passing a non-zero offset. This must run after onSurfaceCreated because it
     * dereferences filter.
     */
    public void applyFilterMode() {
        ShaderProgram.ShaderType newMode;
        // 3x3 convolution kernel and its offset for the filtered modes
        float offset = 0.0f;
        float[] kernelData = null;
        if (this.filterMode == 0) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT;
        } else if (this.filterMode == 1) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT_BW;
        } else if (this.filterMode == 2) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT_FILT;
            kernelData = new float[]{0.0625f, 0.125f, 0.0625f, 0.125f, 0.25f, 0.125f, 0.0625f, 0.125f, 0.0625f};
        } else if (this.filterMode == 3) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT_FILT;
            kernelData = new float[]{0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
        } else if (this.filterMode == 4) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT_FILT;
            kernelData = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, 8.0f, -1.0f, -1.0f, -1.0f, -1.0f};
        } else if (this.filterMode == 5) {
            newMode = ShaderProgram.ShaderType.TEXTURE_EXT_FILT;
            kernelData = new float[]{2.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f};
            offset = 0.5f;
        } else {
            throw new RuntimeException("Unknown filter mode " + this.filterMode);
        }
        // The program is rebuilt only when the type changes. Switching from mode 3 to mode 4 keeps
        // the same TEXTURE_EXT_FILT program and only replaces the kernel. A new program needs the
        // size again, hence filterDirty.
        if (newMode != this.filter.getShader().getType()) {
            this.filter.setShader(new ShaderProgram(newMode));
            this.filterDirty = true;
        }
        if (kernelData != null) {
            this.filter.getShader().setKernel(kernelData, offset);
        }
    }

    public boolean isFrameAvailable() {
        return this.frameAvailable;
    }

    public void setFrameAvailable(boolean available) {
        this.frameAvailable = available;
    }

    /**
     * Sizes the viewport to the view, clears it, then fits the video according to scaleMode.
     */
    public final void updateViewport() {
        GLSurfaceView view = this.viewRef.get();
        if (view != null) {
            int screenWidth = view.getWidth();
            int screenHeight = view.getHeight();
            GLES20.glViewport(0, 0, screenWidth, screenHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            double videoWidth = this.frameWidth;
            double videoHeight = this.frameHeight;
            if (videoWidth != 0.0d && videoHeight != 0.0d) {
                Matrix.setIdentityM(this.faceMatrix, 0);
                double viewWidth = screenWidth;
                double viewHeight = screenHeight;
                double screenRatio = viewWidth / viewHeight;
                // mode 1 letterboxes through the viewport, 2 fits and 3 fills through the matrix
                if (this.scaleMode == 1) {
                    double videoRatio = videoWidth / videoHeight;
                    int adjustedWidth = screenWidth;
                    int adjustedHeight = screenHeight;
                    int xOffset = 0;
                    int yOffset = 0;
                    // Example: for a 1080x2340 view (ratio ≈0.4615) and 720x1280 video (ratio
                    // 0.5625), the else branch gives height 1080/0.5625 = 1920 and yOffset
                    // (2340−1920)/2 = 210.
                    if (screenRatio > videoRatio) {
                        adjustedWidth = (int) (adjustedHeight * videoRatio);
                        xOffset = (screenWidth - adjustedWidth) / 2;
                    } else {
                        adjustedHeight = (int) (viewWidth / videoRatio);
                        yOffset = (screenHeight - adjustedHeight) / 2;
                    }
                    GLES20.glViewport(xOffset, yOffset, adjustedWidth, adjustedHeight);
                } else if (this.scaleMode == 2 || this.scaleMode == 3) {
                    // Example with the same sizes: the scales are 1.5 and 1.828125. Mode 3 takes
                    // 1.828125, giving xScale ≈1.219 and yScale 1, so the sides are cropped. Mode
                    // 2 takes 1.5, giving xScale 1 and yScale ≈0.821, so bands are left above and
                    // below.
                    double widthScale = viewWidth / videoWidth;
                    double heightScale = viewHeight / videoHeight;
                    double scale = this.scaleMode == 3 ? Math.max(widthScale, heightScale) : Math.min(widthScale, heightScale);
                    float xScale = (float) (videoWidth * scale / viewWidth);
                    float yScale = (float) (scale * videoHeight / viewHeight);
                    Matrix.scaleM(this.faceMatrix, 0, xScale, yScale, 1.0f);
                }
            }
        }
    }
}
