/*
 * Tests the camera path of EntryActivity under Robolectric. The preview manager opens and switches
 * cameras and feeds frames to FSProcessor, and its renderer draws each filter and scale mode and
 * saves shutter pictures. GlState replaces parts of GLES20 so the tests can read the viewport and
 * the deleted textures. Each test starts from a freshly resumed activity. There is no GL thread,
 * so surfaceCreated stands in for it, and nothing that needs the surface happens until a test
 * calls it.
 */
package creative.pic.facechangerphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;

import com.laan.labs.faceswaplive.FSProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import unnamed.CameraPreviewManager;
import unnamed.CameraSurfaceRenderer;
import unnamed.ImageLoader;
import unnamed.SearchResult;
import unnamed.ShaderProgram;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GlState.class)
public class CameraTest {
    /**
     * The controller is kept so that tests can pause and destroy the same activity later.
     */
    ActivityController<EntryActivity> controller;
    EntryActivity activity;
    CameraPreviewManager manager;

    @Before
    public void start() {
        // Static state can outlive a single test, so the shared loader and the recorded deletions
        // are reset before each one.
        ImageLoader.singleton = null;
        GlState.deletedTextures.clear();
        // The cameras must exist before setup() resumes the activity, because resume opens camera
        // 1.
        Cameras.install();
        controller = Robolectric.buildActivity(EntryActivity.class).setup();
        activity = controller.get();
        manager = activity.previewManager;
    }

    /** What GLSurfaceView's thread does once its surface exists. */
    void surfaceCreated() {
        // Both GL arguments are null, so the callback must not use them. Idling the main looper
        // afterwards runs anything the callback posted there before the caller checks.
        manager.renderer.onSurfaceCreated(null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumeOpensTheFrontCameraFramesReachTheProcessorAndTheSwitchOpensTheBack() {
        // Id 1 is the front camera that Cameras registers. The preview stays off until the surface
        // exists.
        assertEquals(1, manager.cameraId);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, FSProcessor.cameraFacing);
        assertFalse(manager.previewActive);

        surfaceCreated();
        Camera camera = manager.camera;
        assertTrue(manager.previewActive);
        assertTrue(shadowOf(camera).isPreviewing());
        // Two callback buffers are queued before any frame arrives.
        assertEquals(2, shadowOf(camera).getAddedCallbackBuffers().size());

        byte[] first = new byte[16];
        byte[] second = new byte[16];
        // invokePreviewCallback hands each byte array to the registered preview callback, as if
        // the camera had filled it.
        shadowOf(camera).invokePreviewCallback(first);
        shadowOf(camera).invokePreviewCallback(second);
        // After two frames the processor holds the first buffer. Both buffers are back in the
        // camera's queue, ready to be refilled.
        assertSame(first, FSProcessor.lastFrame);
        assertTrue(shadowOf(camera).getAddedCallbackBuffers().containsAll(Arrays.asList(first, second)));

        // The switch releases the front camera, opens camera 0 and tells FSProcessor which way the
        // new camera faces. The new camera starts previewing only after the surface callback runs
        // again.
        activity.findViewById(R.id.switch_camera).performClick();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(0, manager.cameraId);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, FSProcessor.cameraFacing);
        Camera back = manager.camera;
        assertNotSame(camera, back);
        surfaceCreated();
        assertTrue(shadowOf(back).isPreviewing());

        // Pausing releases the camera and clears the field, so a later resume has to open a new
        // one.
        controller.pause();
        assertTrue(shadowOf(back).isReleased());
        assertNull(manager.camera);
    }

    @Test
    public void aPickedFaceReachesTheProcessorOrIsReportedWithoutAFace() throws Exception {
        surfaceCreated();
        // The view is null and the id equals the position. In the default list, position 1 is the
        // generic face, which loads off the main thread, hence the wait.
        EntryActivity.faceListView.performItemClick(null, 1, 1);
        Await.until(() -> "file:///android_asset/faces/generic_face.jpg".equals(manager.getPhotoId()));
        // The expected face data is compared with zero tolerance, so any change in how this
        // asset's face is found or scaled changes these eight values.
        assertArrayEquals(new float[]{16, 16, 48, 16, 48, 48, 16, 48}, FSProcessor.faceData, 0f);
        assertSame(manager.getPhotoBitmap(), manager.photoBitmap);

        // The list now holds only this effect image, so position 0 has no face in it. The failure
        // appears as a dialog, and faceData is left null.
        activity.faceListAdapter.showPathItems(Arrays.asList(new SearchResult("file:///android_asset/effects/face-mode-nonose@2x.png")));
        EntryActivity.faceListView.performItemClick(null, 0, 0);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_face_found), shadowOf(dialog).getMessage().toString());
        assertNull(manager.faceData);
    }

    @Test
    public void theRendererDrawsEveryFilterAndScaleModeAndRefusesAnUnknownFilter() {
        surfaceCreated();
        CameraSurfaceRenderer renderer = manager.renderer;
        // These are the expected shaders for filter modes 0 to 5: mode 0 is plain, mode 1 is black
        // and white, and modes 2 to 5 share the filtered shader.
        ShaderProgram.ShaderType[] types = {ShaderProgram.ShaderType.TEXTURE_EXT, ShaderProgram.ShaderType.TEXTURE_EXT_BW,
                ShaderProgram.ShaderType.TEXTURE_EXT_FILT, ShaderProgram.ShaderType.TEXTURE_EXT_FILT,
                ShaderProgram.ShaderType.TEXTURE_EXT_FILT, ShaderProgram.ShaderType.TEXTURE_EXT_FILT};
        for (int mode = 0; mode <= 5; mode++) {
            renderer.filterMode = mode;
            renderer.applyFilterMode();
            assertEquals(types[mode], renderer.filter.getShader().getType());
            for (int scale = 1; scale <= 3; scale++) {
                renderer.scaleMode = scale;
                // Each draw needs a frame, and after onDrawFrame consumes it the flag reads false
                // again.
                renderer.setFrameAvailable(true);
                renderer.updateViewport();
                // The shadow overwrites the same array on every glViewport call, so the fitted
                // viewport is copied before drawing.
                int[] fitted = GlState.viewport.clone();
                renderer.onDrawFrame(null);
                assertFalse(renderer.isFrameAvailable());
                // The faces are blended over the video in the viewport that fits it.
                assertArrayEquals(fitted, GlState.viewport);
            }
        }
        // The last mode applied in the loop is 5, and its shader is expected to carry a
        // colorAdjust of 0.5.
        assertEquals(0.5f, renderer.filter.getShader().colorAdjust, 0f);
        renderer.filterMode = 6;
        // Mode 6 has no filter, so applying it must throw.
        assertThrows(RuntimeException.class, renderer::applyFilterMode);
    }

    @Test
    public void theShutterSavesAJpegOfTheFrameAndOpensItAndItsWaitEndsWithTheScreen() {
        surfaceCreated();
        // The shutter only sets a flag. The picture is taken during the next onDrawFrame, which
        // clears the flag and must keep the video texture alive.
        activity.findViewById(R.id.shutter).performClick();
        assertTrue(manager.renderer.saveRequested);
        manager.renderer.onDrawFrame(null);
        assertFalse(manager.renderer.saveRequested);
        assertFalse(GlState.deletedTextures.contains(manager.renderer.videoTexture));

        File file = new File(CameraSurfaceRenderer.lastPicturePath);
        // The detail screen is started after the file is written off the main thread, so the test
        // polls for it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(file.getPath(), intent.getStringExtra("GalDetParam_FilePath"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads the size and MIME type without allocating any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // Only pixel counts are compared, so a picture with width and height swapped, such as 640
        // by 480 saved as 480 by 640, still passes.
        assertEquals(manager.renderer.frameWidth * manager.renderer.frameHeight, bounds.outWidth * bounds.outHeight);

        // A second press leaves a wait pending, and tearing the activity down has to remove it.
        activity.findViewById(R.id.shutter).performClick();
        controller.pause().stop().destroy();
        // A posted check is a message with what 0 on the screen's handler.
        assertFalse(activity.handler.hasMessages(0));
    }
}
