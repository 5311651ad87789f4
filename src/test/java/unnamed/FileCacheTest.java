/*
 * Robolectric tests check a file cache that loads face vertex arrays from app files before bundled
 * assets, and that saves and deletes PNG bitmaps in a given directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    final Context context = RuntimeEnvironment.getApplication();
    final FileCache cache = new FileCache(context);

    @Test
    public void verticesComeFromAppFilesFirstThenTheBundledAssets() {
        // Before any save, the bundled asset supplies the vertices; after a save, the app file
        // copy takes precedence.
        assertArrayEquals(new float[]{16, 16, 48, 16, 48, 48, 16, 48}, cache.loadVertices("generic_face"), 0f);
        assertTrue(cache.saveVertices("generic_face", new float[]{1.5f, -2f}));
        assertArrayEquals(new float[]{1.5f, -2f}, cache.loadVertices("generic_face"), 0f);
        // A name with neither a file nor an asset gives null, and saving a null array fails.
        assertNull(cache.loadVertices("nobody"));
        assertFalse(cache.saveVertices("nobody", null));
    }

    @Test
    public void pngFilesAreSavedAndDeleted() {
        String dir = context.getCacheDir().getPath();
        assertTrue(cache.savePng("face", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), dir));
        // The bitmap is written as "<name>.png" in the given directory with non-empty content; a
        // null bitmap returns false.
        assertTrue(new File(dir, "face.png").length() > 0);
        assertTrue(cache.deletePng("face", dir));
        assertFalse(new File(dir, "face.png").exists());
        assertFalse(cache.savePng("face", null, dir));
    }
}
