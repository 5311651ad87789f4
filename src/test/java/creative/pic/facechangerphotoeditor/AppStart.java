/*
 * Starts the app the way a launcher would, with its camera devices registered, prints each face
 * list entry's mode and URL, waits for every visible row's thumbnail, and then draws the whole
 * window into a PNG file.
 */
package creative.pic.facechangerphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageItem;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric, brings
 * it to resumed, prints the face list and saves a picture of the screen to target/entry-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The cameras must be registered before setup(), which takes the activity through resume;
        // CameraTest shows that resume opens a camera.
        Cameras.install();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the list exists and is laid out. The
        // cast fails if the launcher is not an EntryActivity.
        EntryActivity activity = (EntryActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + ", title \"" + activity.getTitle() + "\"");

        // The list is a static field of EntryActivity, so it is read from the class rather than
        // from the instance.
        ListAdapter adapter = EntryActivity.faceListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageItem item = (ImageItem) adapter.getItem(i);
            System.out.println("  face list " + i + ": mode " + item.getMode() + "  " + item.getUrl());
        }
        // Thumbnails arrive from background threads. Await idles the looper and sleeps in rounds
        // of 10 ms, up to 500 rounds, so about five seconds pass before the test fails as timed
        // out.
        Await.until(() -> {
            for (int i = 0; i < EntryActivity.faceListView.getChildCount(); i++) {
                if (((ImageView) EntryActivity.faceListView.getChildAt(i)).getDrawable() == null) return false;
            }
            return true;
        });

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was laid out with a zero width or height.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File out = new File("target/entry-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved to " + out.getAbsolutePath());
    }
}
