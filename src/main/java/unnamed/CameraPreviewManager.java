/*
 * Runs a legacy android.hardware.Camera preview into an OpenGL ES 2 GLSurfaceView and hands each
 * accepted NV21 frame to FSProcessor. The constructor wires a CameraSurfaceRenderer in on-demand
 * render mode. onResume opens and configures a camera, and the preview starts once both the camera
 * and the renderer's SurfaceTexture exist, from handleSetSurfaceTexture or from onResume,
 * whichever runs second. onPreviewFrame throttles frames to targetFps, hands buffers back to the
 * camera and requests a render, while onFrameAvailable flags the renderer. onPause must release
 * the camera before the next onResume, because openCamera throws while a camera is held.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.laan.labs.faceswaplive.FSProcessor;

import creative.pic.facechangerphotoeditor.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CameraPreviewManager implements SurfaceTextureHandler, SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback{

    public static final String TAG = CameraPreviewManager.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; it receives camera errors from openCamera and
     * startPreview and no-face results from createPhotoTexture.
     */
    public static PhotoCallback photoCallback;
    public GLSurfaceView glView;
    public Context context;

    public Camera camera;
    public int cameraId;
    public int previewHeight;
    public int previewWidth;
    public int viewHeight;
    public int viewWidth;
    /**
     * Despite the name this holds a smoothed rate in frames per second, built from 1000 / delta in
     * onPreviewFrame.
     */
    public float frameTimeAvg = 0;
    public int displayOrientation;
    public FSProcessor processor;
    public final CameraSurfaceRenderer renderer;
    public Bitmap photoBitmap;
    public String photoId;
    public float[] faceData;
    /**
     * Passed to the renderer and released in onDestroy.
     */
    public final MessageTarget surfaceHandler = new MessageTarget(this);

    public boolean previewActive = false;

    public float targetFps = 30;
    public long droppedFrames = 0, totalFrames = 0;
    /**
     * Fraction of null frames among all frames that triggers buffer reallocation; for example, 2
     * null frames out of 10 gives 0.2, which reaches it.
     */
    public float dropThreshold = .20f;

    /**
     * Both stay -1 until a camera's preview size is read, and keep their last values if a later
     * read fails.
     */
    public int cameraPreviewHeight = -1;
    public int cameraPreviewWidth = -1;

    /**
     * Starting at -1 makes the first delta about the current epoch time in ms, so the first frame
     * always passes the throttle.
     */
    public long lastFrameTime = -1;

    public int watermarkTextureId, photoTextureId;
    public Bitmap watermarkBitmap;

    /**
     * Refreshed from the SurfaceTexture on every onFrameAvailable.
     */
    public final float[] transformMatrix = new float[16];

    /**
     * Holds the arrays handed to the camera by allocateBuffers; clearBuffers only empties this
     * list and makes no camera call.
     */
    public ArrayList<byte[]> callbackBuffers = new ArrayList<>();

    // 0: idle, 1: waiting for the surface texture, 2: surface texture received
    public int surfaceState = 0;

    /**
     * Mirrors vertically by scaling y by -1.
     */
    public static Matrix flipMatrix = new Matrix();
    static {
        flipMatrix.postScale(1,-1);
    }

    /**
     * Handed to the renderer at construction.
     */
    public GlContextConfig fpsCounter = new GlContextConfig();

    /**
     * The GL view is required; everything below configures it, so a null view fails before any
     * setup.
     */
    public CameraPreviewManager(
        GLSurfaceView surfaceView,
        FSProcessor processor,
        CameraHelper cameraHelper,
        Context context
    ) {
        this.processor = processor;
        this.context = context;
        if (surfaceView == null) {
            throw new RuntimeException("GL View was null");
        }

        glView = surfaceView;

        // The EGL client version must be set before setRenderer, which GLSurfaceView allows only
        // once.
        glView.setEGLContextClientVersion(2);
        renderer = new CameraSurfaceRenderer(surfaceHandler, fpsCounter,
                this.processor, cameraHelper, this, glView);
        glView.setRenderer(renderer);
        // Frames are drawn only when onPreviewFrame calls requestRender after processing a frame.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        photoTextureId = 0;
        watermarkTextureId = 0;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Keeps the watermark at its pixel size in the resource, not scaled to screen density.
        opts.inScaled = false; // No pre-scaling
        // Read in the resource
        watermarkBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.logo_overlay_256, opts);
    }

    public void onDestroy() {
        Log.d(TAG, "=== onDestroy : CameraPreviewUtil... 1029");
        surfaceHandler.release();
    }

    /**
     * Dropping the texture reference and clearing previewActive makes the next onResume wait for a
     * fresh SurfaceTexture or for one set while the camera was closed.
     */
    public void onPause() {
        Log.d(TAG, "=== onPause : CameraPreviewUtil... 1029");
        surfaceTextureRef = null;
        previewActive = false;
        clearBuffers();
        if (camera != null) {
            Log.d(TAG, "=== onPause : Stopping camera...");
            // Preview is stopped before release, and camera is set to null so openCamera will
            // accept the next onResume.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (glView == null) {
            Log.d(TAG, "=== onPause : NULL glView...");
        }
        glView.onPause();
        // GL textures belong to the context that glView.onPause may discard, so the watermark id
        // is zeroed to make the next upload generate a new name, and the processor is told its
        // photo texture id is 0.
        watermarkTextureId = 0;
        FSProcessor.resetPhotoImageTextureId(0);
        renderer.onPause();
    }

    public void refreshTextures() {
        // upload the textures again into the current GL context
        if (photoBitmap != null) {
            // Reuses photoTextureId if it is non-zero; the processor gets the id back only when it
            // is positive.
            uploadPhotoTexture(photoBitmap);
            if (photoTextureId > 0)
                FSProcessor.resetPhotoImageTextureId(photoTextureId);
        }
        if (watermarkBitmap != null && DeviceInfo.isWatermarkEnabled()) {
            uploadWatermarkTexture(watermarkBitmap);
        }
    }

    public final void clearBuffers() {
        callbackBuffers.clear();
    }

    /**
     * Passing true makes openCameraById pick the first camera index other than the current one.
     */
    public void restart() {
        onPause();
        onResume(true);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Marks a frame as ready for the renderer's next draw and copies the texture's current
        // transform.
        renderer.setFrameAvailable(true);
        surfaceTexture.getTransformMatrix(transformMatrix);
    }

    /**
     * Throttle example with targetFps 30: 1000 / 30 is about 33.3 ms, times 0.85 is about 28.3 ms,
     * so a frame 20 ms after the last processed one goes straight back to the camera while one at
     * 33 ms is processed.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        long t = System.currentTimeMillis();
        long delta = t - lastFrameTime;
        totalFrames++;

        // totalFrames counts every callback; once null frames reach dropThreshold of it, a fresh
        // pair of buffers is queued and both counters restart.
        if (data == null) {
            Log.d(TAG, "onPreviewFrame: dropped a frame (data == null)");
            droppedFrames++;
            if ((float) droppedFrames / totalFrames >= dropThreshold) {
                clearBuffers();
                allocateBuffers();
                droppedFrames = 0;
                totalFrames = 0;
            }
        }
        else {
            if (delta < ((1000 / targetFps) * .85f)) {
                // A skipped frame's buffer must still be returned, because with
                // setPreviewCallbackWithBuffer the camera can only deliver into queued buffers.
                camera.addCallbackBuffer(data);
            }
            else {
                // Only processed frames move lastFrameTime, so delta is measured from the last
                // processed frame, not the last delivered one.
                lastFrameTime = t;
                // Process the frame
                FSProcessor.processFrame(data, displayOrientation);
                glView.requestRender();
                // need to put again into available buffers
                camera.addCallbackBuffer(data);

                // Example: delta 40 ms gives 25 fps; with frameTimeAvg at 30 the new average is 30
                // × 0.8 + 25 × 0.2 = 29.
                float frameTime = 1000.0f / delta;
                frameTimeAvg = (frameTimeAvg * .8f) + (frameTime * .2f);
            }
        }
    }

    public void setPhotoCallback(PhotoCallback photoCallback) {
        // does not store the callback
    }

    /**
     * If openCamera fails, camera stays null and the sizes passed on below keep their previous
     * values, which are 0 before any successful open.
     */
    public void onResume(boolean switchCamera) {
        Log.d(TAG, "=== onResume : CameraPreviewUtil.onResume()...  onPause");
        openCamera(switchCamera);

        Log.d(TAG, " onResume - camera should be created 1029 ");

        // Opens a window in which handleSetSurfaceTexture can move the state from 1 to 2; it only
        // moves from 0.
        if (surfaceState == 0) {
            surfaceState = 1;
        }

        // The face size and processor image size get height first, while the frame size gets width
        // first.
        renderer.setFaceSize(previewHeight, previewWidth);
        renderer.setFrameSize(previewWidth, previewHeight);

        Log.d(TAG, "Setting FSProcessor w/h " + previewHeight + "x" + previewWidth);
        FSProcessor.setImageSize(previewHeight, previewWidth);

        glView.onResume();

        // new Handler() binds to the calling thread's Looper, so onResume must run on a Looper
        // thread; after 500 ms SurfaceInitCheck logs whether a texture arrived and resets the
        // state.
        new Handler().postDelayed(new SurfaceInitCheck(), 500);

        // Covers a texture that was set while the camera was closed, after onPause and before this
        // resume.
        if (surfaceTextureRef != null && !previewActive) {
            Log.d(TAG, " onResume - we have surface texture, but no camera preview started - 1029 ");
            startPreview(surfaceTextureRef.get());
        }
    }

    public static int getSurfaceState(CameraPreviewManager previewManager) {
        return previewManager.surfaceState;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setSurfaceState(CameraPreviewManager previewManager, int surfaceState) {
        return previewManager.surfaceState = surfaceState;
    }

    /**
     * Reads the surface state 500 ms after onResume: 2 means a SurfaceTexture arrived in that
     * window. It always resets to 0 so the next onResume can open a new window.
     */
    public class SurfaceInitCheck implements Runnable {
        @Override
        public void run() {
            if (getSurfaceState(CameraPreviewManager.this) != 2) {
                Log.d(TAG, "1029 Did not observe correct sequence of surface initialization - state was " + getSurfaceState(CameraPreviewManager.this));
            } else {
                Log.d(TAG, "1029 Yay, correct sequence of surface initialization");
            }
            setSurfaceState(CameraPreviewManager.this, 0);
        }
    }

    /**
     * Held weakly, so this manager does not keep the SurfaceTexture alive.
     */
    public WeakReference<SurfaceTexture> surfaceTextureRef;

    @Override
    public void handleSetSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Registered before the preview starts so no frame arrives before the listener exists.
        surfaceTexture.setOnFrameAvailableListener(this);

        if (surfaceState == 1) {
            surfaceState = 2;
        }

        surfaceTextureRef = new WeakReference<>(surfaceTexture);

        // With no camera yet, the texture is only stored; onResume starts the preview later.
        if (camera == null) {
            Log.d(TAG, " handleSetSurfaceTexture - camera WAS null - 1029 ");
            return;
        } else {
            Log.d(TAG, " handleSetSurfaceTexture - camera was not null - 1029 ");
            startPreview(surfaceTexture);
        }
    }

    /**
     * Order matters: the texture is attached and buffers are queued before the buffered callback
     * is set and the preview starts. Any exception leaves previewActive false and reports
     * ERROR_CAMERA through photoCallback when one is set.
     */
    public final void startPreview(SurfaceTexture surfaceTexture) {
        try {
            camera.setPreviewTexture(surfaceTexture);
            allocateBuffers();
            camera.setPreviewCallbackWithBuffer(CameraPreviewManager.this);
            camera.startPreview();
            previewActive = true;
        } catch (Exception ex) {
            previewActive = false;
            Log.d(TAG, " handleSetSurfaceTexture - exception starting preview - 1029 ");
            if (photoCallback != null)
                photoCallback.onError(context.getString(R.string.error), context.getString(R.string.ERROR_CAMERA));
        }
    }

    public void setOutputFile(File file) {
        renderer.setPicturePath(file);
    }

    /**
     * @param bitmap bitmap to be used as a target
     * @param faceData face data passed on to the processor
     */
    public void createPhotoTexture(final String photoId, final Bitmap bitmap, final FSProcessor processor, final float[] faceData) {
        // Runs on the GL thread because the upload and setTargetImage need the current GL context.
        // The bitmap, id and face result are stored even when setTargetImage returns null, and
        // only that case triggers onNoFaceDetected.
        glView.queueEvent(new Runnable() {
            public void run() {
                uploadPhoto(CameraPreviewManager.this, bitmap);
                float[] faces = FSProcessor.setTargetImage(bitmap, photoTextureId, faceData);
                boolean success = false;
                if (faces != null) {
                    // face detected
                    success = true;
                }

                setPhotoBitmap(CameraPreviewManager.this, bitmap);
                setPhotoId(CameraPreviewManager.this, photoId);
                setFaceData(CameraPreviewManager.this, faces);

                Log.d(getTag(), "CameraPreviewUtil::createPhotoTextureFromBitmap - Face detected in photo: " + success);

                if (getPhotoCallback() != null && !success)
                    getPhotoCallback().onNoFaceDetected(photoId, bitmap);
            }
        });
    }

    /**
     * Static wrapper used by the Runnable in createPhotoTexture.
     */
    public static void uploadPhoto(CameraPreviewManager previewManager, Bitmap bitmap) {
        previewManager.uploadPhotoTexture(bitmap);
    }

    /**
     * Must run on the GL thread. The texture name is generated once and reused, so later uploads
     * replace the image in place.
     */
    public final void uploadPhotoTexture(Bitmap bitmap) {
        if(photoTextureId == 0) {
            int textures[] = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            photoTextureId = textures[0];
            GlUtil.checkGlError("glGenTextures");
        }

        //Bind it
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, photoTextureId);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Uploads mip level 0 from the bitmap, taking format and type from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        //unbind the texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public final void uploadWatermarkTexture(Bitmap bitmap) {
        int tid = -1;
        // A new name is generated only while watermarkTextureId is 0, which onPause restores.
        if(watermarkTextureId == 0) {
            int textures[] = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            tid = textures[0];
            GlUtil.checkGlError("glGenTextures");
            Log.d(TAG, "watermarkTextureId GEN " + tid);
        }

        //Bind it
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tid);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        //unbind the texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        Log.d(TAG, "watermarkTextureId " + watermarkTextureId);
        // The id is stored after the upload, so the log above prints the previous value.
        watermarkTextureId = tid;
    }

    public static PhotoCallback getPhotoCallback() {
        return photoCallback;
    }

    public static int getPhotoTextureId(CameraPreviewManager previewManager) {
        return previewManager.photoTextureId;
    }

    public static String getTag() {
        return TAG;
    }

    public static Bitmap setPhotoBitmap(CameraPreviewManager previewManager, Bitmap bitmap) {
        previewManager.photoBitmap = bitmap;
        return bitmap;
    }

    public static String setPhotoId(CameraPreviewManager previewManager, String photoId) {
        previewManager.photoId = photoId;
        return photoId;
    }

    public static float[] setFaceData(CameraPreviewManager previewManager, float[] faceData) {
        previewManager.faceData = faceData;
        return faceData;
    }

    /**
     * Implemented by callers that get camera failures and photos with no detected face.
     */
    public interface PhotoCallback {
        void onError(String error, String errorDetails);
        void onNoFaceDetected(String photoId, Bitmap photoBitmap);
    }

    /**
     * Also sets the renderer frame size, replacing the preview size set in onResume; viewWidth and
     * viewHeight also feed the next openCamera.
     */
    public void setViewSize(int w, int h) {
        viewHeight = h;
        viewWidth = w;
        renderer.setFrameSize(viewWidth, viewHeight);
    }

    public String getPhotoId() {
        return photoId;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    /**
     * Converts display rotation and sensor orientation to the angle for setDisplayOrientation.
     * Front example: sensor 270 and display 90 give (270 + 90) % 360 = 0, then (360 − 0) % 360 =
     * 0. Back example: sensor 90 and display 0 give 90.
     */
    public int computeDisplayRotation(Camera.CameraInfo info, Camera camera) {
        // Rotation of the device/display relative to the native device
        // orientation.
        @SuppressLint("WrongConstant")
        int rotation = ((WindowManager)this.context.getSystemService(
            Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            // The default label sits with ROTATION_0, so an unexpected rotation value counts as 0
            // degrees.
            default:
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int rotation_degrees;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Compensate for the mirroring of the front camera
            rotation_degrees = (info.orientation + degrees) % 360;
            rotation_degrees = (360 - rotation_degrees) % 360;
        } else {
            rotation_degrees = (info.orientation - degrees + 360) % 360;
        }

        return rotation_degrees;
    }

    /**
     * Precondition: no camera held. If opening fails, the error goes to photoCallback when set and
     * the method returns before touching any size, orientation or processor state.
     */
    public final void openCamera(boolean switchCamera) {
        if (camera != null) {
            Log.d(TAG, " initCamera - camera already initialized 1029 ");
            throw new RuntimeException("camera already initialized");
        }

        try {
            Log.d(TAG, " initCamera - getCamera()... 1029 ");
            camera = openCameraById(switchCamera);
        } catch (Exception ex) {
            Log.d(TAG, " initCamera - Exception starting camera 1029 ");
        }

        if (camera == null) {
            Log.d(TAG, " initCamera - Camera was NULL 1029 ");
            if (photoCallback != null)
                photoCallback.onError(context.getString(R.string.error), context.getString(R.string.ERROR_CAMERA));
            return;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // Tells the processor which way the opened camera faces.
        FSProcessor.setCamera(info.facing);

        Camera.Parameters params = camera.getParameters();

        // If reading the size throws, the previous values, or -1 on first use, are kept.
        try {
            cameraPreviewWidth = params.getPreviewSize().width;
            cameraPreviewHeight = params.getPreviewSize().height;
        } catch (Exception ex) {
            // keep the previous size values
        }
        Log.d(TAG, "Camera: params.getPreviewSize(): w: " + params.getPreviewSize().width + "h: " + params.getPreviewSize().height + " format: " + params.getPreviewFormat());

        // Ratios of the current preview size and the view size, used only for logging.
        float aspect = (float)cameraPreviewWidth/(float)cameraPreviewHeight;
        float viewAspect = (float)viewWidth/(float)viewHeight;

        Log.d(TAG, "Current aspect: " + aspect + " Desired: " + viewAspect);

        int wacky = -1;
        for(Camera.Size size : params.getSupportedPreviewSizes()) {
            Log.d(TAG, "supported: " + size.width + "x" + size.height + " - " + (float)size.width / (float)size.height);
            if (size.height > size.width && wacky == -1) {
                Log.d(TAG, " >>>>> Weird size: " + size.width + "x" + size.height);
                wacky = size.width;
            }
        }

        // choosePrevieFuzzy
        Log.println(Log.ASSERT, "choosePrevieFuzzy", "choosePreviewSizeFuzzy");

        CameraPreviewSizer.chooseBestPreviewSize(params, cameraPreviewWidth, cameraPreviewHeight, viewWidth, viewHeight);

        // make sure recording hint is set
        params.setRecordingHint(true);

        // Computed here for setDisplayOrientation and also passed with every processed frame in
        // onPreviewFrame.
        displayOrientation =  computeDisplayRotation(info, camera);

        // NV21 is requested, and the check below reads back what the camera actually applied.
        params.setPreviewFormat(ImageFormat.NV21);

        camera.setParameters(params);
        camera.setDisplayOrientation(displayOrientation);

        // Fresh parameters are read after setParameters so the size and format logged and stored
        // are the ones the camera accepted.
        Camera.Parameters realParams = camera.getParameters();
        int fmt = realParams.getPreviewFormat();

        // 17 is NV21
        if (fmt != ImageFormat.NV21) {
            Log.d(TAG, "Camera image format was " + fmt + ", expected " + ImageFormat.NV21);
        }

        int[] fpsRange = new int[2];
        Camera.Size mCameraPreviewSize = realParams.getPreviewSize();
        realParams.getPreviewFpsRange(fpsRange);
        String previewFacts = "Camera Preview info " + mCameraPreviewSize.width + "x" + mCameraPreviewSize.height;
        // Range values are in thousandths of a frame per second; [15000, 30000] logs as "@[15.0 -
        // 30.0] fps".
        if (fpsRange[0] == fpsRange[1]) {
            previewFacts += " @" + (fpsRange[0] / 1000.0) + "fps";
        } else {
            previewFacts += " @[" + (fpsRange[0] / 1000.0) +
                " - " + (fpsRange[1] / 1000.0) + "] fps";
        }
        Log.d(TAG, previewFacts);

        // These applied sizes are what onResume passes to the renderer and FSProcessor.
        previewHeight = mCameraPreviewSize.height;
        previewWidth = mCameraPreviewSize.width;
    }

    /**
     * Requires an open camera. Example of the size rule: NV21 uses 12 bits per pixel, so 640x480
     * needs 640 × 480 × 3 / 2 = 460800 bytes.
     */
    public final void allocateBuffers() {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        PixelFormat pixelFormat = new PixelFormat();
        PixelFormat.getPixelFormatInfo(parameters.getPreviewFormat(), pixelFormat);

        int bufferSize = (size.height * size.width * 3)/2;
        // Two buffers let the camera fill one while onPreviewFrame handles the other; each is also
        // kept in callbackBuffers.
        for (int i = 0; i < 2; i++) {
            byte[] buffer = new byte[bufferSize];
            callbackBuffers.add(buffer);
            camera.addCallbackBuffer(buffer);
        }
    }

    /**
     * With switchCamera true, this opens the first camera whose index differs from the current
     * cameraId. With it false, it opens the first front-facing camera. If neither is found, it
     * opens the default camera, and cameraId is left unchanged.
     */
    public final Camera openCameraById(boolean switchCamera) {
        Camera cam = null;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // Stops at the first match. With switchCamera and cameras 0 and 1 this toggles between
        // them; with three cameras and cameraId 0 it picks 1, and from 1 or 2 it picks 0.
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);

            if (switchCamera) {
                if (i != cameraId) {
                    cam = Camera.open(i);
                    cameraId = i;
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cam = Camera.open(i);
                    cameraId = i;
                    break;
                }
            }

        }

        if (cam != null)
            return cam;

        Log.d(TAG, "No front-facing camera found; opening default");
        // Camera.open() with no index opens the first back-facing camera and can return null,
        // which openCamera handles.
        return Camera.open();
    }

    /**
     * Changes the interval onPreviewFrame uses to skip frames.
     */
    public void setTargetFps(float targetFps) {
        this.targetFps = targetFps;
    }
}
