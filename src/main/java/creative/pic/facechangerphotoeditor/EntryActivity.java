/*
 * Sets up the camera screen: onCreate builds the face-swap processor, the file cache, the
 * orientation helper and the preview manager, and the preview then follows the activity's resume,
 * pause and destroy. The shutter asks the preview to write the next frame to a new file. The
 * activity then polls on the main-thread handler until the renderer clears its save flag, and
 * passes a non-empty file to the face list adapter. The adapter calls back through
 * FaceListListener: onImageReady loads the stored face vertices and builds a photo texture,
 * onError shows a dialog, and onActionRequested sets the face mode.
 */
package creative.pic.facechangerphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.laan.labs.faceswaplive.FSProcessor;

import java.io.File;

import unnamed.CameraHelper;
import unnamed.CameraPreviewManager;
import unnamed.FaceListAdapter;
import unnamed.FileCache;
import unnamed.FileHelper;
import unnamed.ImageItem;

/**
 * The app's start: the camera preview with the chosen face swapped in, shutter and camera switch
 * buttons and the face list. A tap on an item makes it the current one.
 */
public class EntryActivity extends Activity implements FaceListAdapter.FaceListListener {
    /**
     * Set in onCreate to the activity being created; onDestroy does not clear it.
     */
    public static EntryActivity instance;
    public static Context appContext;
    public static GridView faceListView;

    public FaceListAdapter faceListAdapter;
    public FSProcessor processor;
    public CameraHelper cameraHelper;
    public CameraPreviewManager previewManager;
    public FileCache fileCache;
    /**
     * Main-looper handler that runs the picture polling; onDestroy removes all of its pending
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appContext = getApplicationContext();
        setContentView(R.layout.activity_entry);
        faceListView = findViewById(R.id.face_list);
        // The clicked item becomes the adapter's current one; the cast assumes the grid's adapter
        // holds ImageItem entries.
        faceListView.setOnItemClickListener((parent, view, position, id) ->
                faceListAdapter.setCurrentItem((ImageItem) parent.getItemAtPosition(position)));

        processor = new FSProcessor();
        fileCache = new FileCache(this);
        cameraHelper = new CameraHelper(this);
        previewManager = new CameraPreviewManager(findViewById(R.id.camera_view), processor, cameraHelper, this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The preview is sized to the full display in pixels, not to the camera view's own layout
        // size.
        previewManager.setViewSize(metrics.widthPixels, metrics.heightPixels);
        // The callback is static, so the callback of the latest activity created replaces any
        // earlier one.
        CameraPreviewManager.photoCallback = new CameraPreviewManager.PhotoCallback() {
            @Override
            public void onError(String error, String errorDetails) {
                // Passed on as it comes, with no hop to the UI thread, unlike the no-face case
                // below.
                EntryActivity.this.onError(error, errorDetails);
            }

            @Override
            public void onNoFaceDetected(String photoId, Bitmap photoBitmap) {
                // The camera's GL thread reports this.
                runOnUiThread(() -> EntryActivity.this.onError(getString(R.string.error), getString(R.string.no_face_found)));
            }
        };
        findViewById(R.id.shutter).setOnClickListener(v -> takePicture());
        // The switch button only restarts the preview manager.
        findViewById(R.id.switch_camera).setOnClickListener(v -> previewManager.restart());

        faceListAdapter = new FaceListAdapter();
        // The listener is set before onInitialized, so the adapter has a listener from its first
        // use.
        faceListAdapter.setListener(this);
        faceListAdapter.onInitialized(this, getIntent());
        FaceListAdapter.loadDefaultFaces();
    }

    @Override
    protected void onResume() {
        super.onResume();
        previewManager.onResume(false);
    }

    @Override
    protected void onPause() {
        // The preview is paused before super.onPause, while the activity is still fully active.
        previewManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending picture polls are removed first, so none of them runs after the preview is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        previewManager.onDestroy();
        cameraHelper.release();
        super.onDestroy();
    }

    /**
     * The renderer writes the JPEG on the GL thread with the next frame; once it has, the picture
     * goes to the face list's saved-picture flow. onDestroy drops a check still pending.
     */
    public void takePicture() {
        File file = FileHelper.newPictureFile(this);
        previewManager.setOutputFile(file);
        // The first check runs after 100 ms, and the runnable reposts itself every 100 ms while
        // saveRequested is set. Example: if the frame is saved after 250 ms, checks run at 100,
        // 200 and 300 ms, and the third one passes the file on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (previewManager.renderer.saveRequested) {
                    handler.postDelayed(this, 100);
                } else if (file.length() > 0) {
                    faceListAdapter.onPictureSaved(file);
                }
            }
        }, 100);
    }

    /** Face data kept for the picture, under its file name, goes with it to the processor. */
    @Override
    public void onImageReady(Bitmap bitmap, String path) {
        // The last path segment is the file name, e.g. "face_12.jpg"; the regex removes only the
        // final extension, giving "face_12" as the cache key, and "a.b.jpg" gives "a.b". A name
        // with no dot is used whole.
        String name = Uri.parse(path).getLastPathSegment();
        float[] faceData = fileCache.loadVertices(name.replaceFirst("\\.[^.]*$", ""));
        previewManager.createPhotoTexture(path, bitmap, processor, faceData);
    }

    @Override
    public void onError(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onActionRequested(int action) {
        // setFaceMode is static, so the mode is not tied to this activity's processor instance.
        FSProcessor.setFaceMode(action);
    }
}
