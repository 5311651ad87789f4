/*
 * Tests EntryActivity's face list under Robolectric. The tests cover the default faces, effect and
 * face taps that reach FSProcessor, load errors shown as dialogs, saved pictures and videos listed
 * from the pictures folder, search results, and what happens after a picture is saved. Each test
 * registers cameras and clears the shared image loader before starting an activity. Thumbnails and
 * bitmaps load on background threads, so the tests wait with Await.
 */
package creative.pic.facechangerphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.laan.labs.faceswaplive.FSProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FaceListAdapter;
import unnamed.FileHelper;
import unnamed.ImageItem;
import unnamed.ImageLoader;
import unnamed.SearchResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryActivityTest {
    /**
     * Records adapter callbacks in order: the bitmap and then the path for a ready image, the
     * title for an error, and the code for a requested action.
     */
    final List<Object> heard = new ArrayList<>();

    @Before
    public void reset() {
        // Clearing the static loader keeps a loader from an earlier test from being reused.
        ImageLoader.singleton = null;
        Cameras.install();
    }

    /**
     * Each call builds and resumes a new activity, which replaces the static faceListView.
     */
    EntryActivity start() {
        return Robolectric.buildActivity(EntryActivity.class).setup().get();
    }

    void listen(EntryActivity activity) {
        activity.faceListAdapter.setListener(new FaceListAdapter.FaceListListener() {
            public void onImageReady(Bitmap bitmap, String path) { heard.add(bitmap); heard.add(path); }
            public void onError(String title, String message) { heard.add(title); }
            public void onActionRequested(int action) { heard.add(action); }
        });
    }

    /**
     * The position doubles as the row id, and no view is passed.
     */
    void tap(int position) {
        EntryActivity.faceListView.performItemClick(null, position, position);
    }

    /**
     * Writes an 8 by 8 JPEG into the app's pictures folder. Its modification time, in
     * milliseconds, decides where it is listed.
     */
    static File savedPicture(String name, long modified) throws Exception {
        File file = new File(FileHelper.getPicturesDir(EntryActivity.appContext), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void startShowsTheDefaultFacesWithThumbnails() {
        start();
        ListAdapter adapter = EntryActivity.faceListView.getAdapter();
        // The default list has 24 entries. Entry 0 is a face image and entry 8 is an effect with
        // mode 6.
        assertEquals(24, adapter.getCount());
        assertEquals("file:///android_asset/faces/baby2.jpg", ((ImageItem) adapter.getItem(0)).getUrl());
        assertEquals(6, ((ImageItem) adapter.getItem(8)).getMode());
        // Waits for the first row's thumbnail. The child count is checked only after layout has
        // produced rows.
        Await.until(() -> ((ImageView) EntryActivity.faceListView.getChildAt(0)).getDrawable() != null);
        assertTrue(EntryActivity.faceListView.getChildCount() > 0);
    }

    @Test
    public void tappingAnEffectHandsItsModeToTheEngineAndAFaceItsBitmapOn() {
        EntryActivity activity = start();
        // FSProcessor.faceMode is static, so it is reset first. Tapping entry 9 gives mode 7 to
        // both the engine and the adapter's current item.
        FSProcessor.faceMode = 0;
        tap(9);
        assertEquals(7, FSProcessor.faceMode);
        assertEquals(7, activity.faceListAdapter.getCurrentItem().getMode());

        listen(activity);
        // The listener is attached after the effect tap, so heard holds exactly the bitmap and the
        // path of the face. The bitmap is scaled to at most 600 pixels on each side.
        tap(1);
        Await.until(() -> heard.size() == 2);
        Bitmap bitmap = (Bitmap) heard.get(0);
        assertTrue(bitmap.getWidth() <= 600 && bitmap.getHeight() <= 600);
        assertEquals("file:///android_asset/faces/generic_face.jpg", heard.get(1));
        assertEquals(1, activity.faceListAdapter.getCurrentItem().getMode());
    }

    @Test
    public void anImageThatCannotBeLoadedShowsTheError() {
        EntryActivity activity = start();
        // A path to a missing asset must produce the error dialog with the bad-image message, not
        // a crash.
        activity.faceListAdapter.showPathItems(Arrays.asList(
                new SearchResult("file:///android_asset/faces/missing.jpg")));
        tap(0);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.error_bad_image), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void savedPicturesAreListedNewestLastWithThumbnails() throws Exception {
        // The first activity is started before savedPicture runs, because savedPicture reads
        // EntryActivity.appContext.
        start();
        // The modification times give the order a.jpg, then b.jpg, then the empty c.mp4 as the
        // newest.
        File newer = savedPicture("b.jpg", 2_000_000L);
        File older = savedPicture("a.jpg", 1_000_000L);
        File video = new File(FileHelper.getPicturesDir(EntryActivity.appContext), "c.mp4");
        video.createNewFile();
        video.setLastModified(3_000_000L);
        // The new activity is expected to publish the newest file, the video, in pathLiveData.
        EntryActivity activity = start();
        assertEquals(video.getPath(), activity.faceListAdapter.pathLiveData.get());

        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Registering a frame at time 0 gives the retriever something to return as the video's
        // thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        activity.faceListAdapter.showFiles(FileHelper.listFiles(activity));
        ListAdapter adapter = EntryActivity.faceListView.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("file://" + older.getPath(), ((ImageItem) adapter.getItem(0)).getUrl());
        assertEquals("file://" + newer.getPath(), ((ImageItem) adapter.getItem(1)).getUrl());

        ImageView view = new ImageView(activity);
        // Loading a video path has to produce a drawable from the registered frame.
        FaceListAdapter.loadInto(view, video.getPath());
        Await.until(() -> view.getDrawable() != null);
    }

    @Test
    public void searchResultsAreListedByUrl() {
        EntryActivity activity = start();
        // The two results replace the list. The file URL is expected with sourceType 3.
        activity.faceListAdapter.showPathItems(Arrays.asList(
                new SearchResult("https://example.invalid/a.jpg"), new SearchResult("file:///b.jpg")));
        ListAdapter adapter = EntryActivity.faceListView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("file:///b.jpg", ((ImageItem) adapter.getItem(1)).getUrl());
        assertEquals(3, ((ImageItem) adapter.getItem(1)).sourceType);
    }

    @Test
    public void aSavedPictureOpensTheDetailScreenUnlessRecordingOrTurnedOff() throws Exception {
        ActivityController<EntryActivity> controller = Robolectric.buildActivity(EntryActivity.class).setup();
        EntryActivity activity = controller.get();
        File picture = savedPicture("p.jpg", 1_000_000L);

        // While the recording flag is set, the saved picture is passed to the media scanner but no
        // screen is opened.
        FaceListAdapter.recordingFlag.set(true);
        activity.faceListAdapter.onPictureSaved(picture);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        FaceListAdapter.recordingFlag.set(false);
        // With the preference turned off, the activity neither opens the detail screen nor
        // finishes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("PREF_OPEN_SHARE_ON_SAVE", false).commit();
        activity.faceListAdapter.onPictureSaved(picture);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // With the preferences cleared, the default is to open GalleryDetailActivity for the
        // picture and finish this activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        activity.faceListAdapter.onPictureSaved(picture);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The detail screen built from that intent has to show the saved 8-pixel-wide picture.
        GalleryDetailActivity detail = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.detail_image);
        assertNotNull(image.getDrawable());
        assertEquals(8, image.getDrawable().getIntrinsicWidth());
    }
}
