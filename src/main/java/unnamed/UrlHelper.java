/*
 * canHandleRequest compares the URI scheme with the fixed scheme field, and load passes the
 * scheme-specific part as a file path to a MediaMetadataRetriever.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

/**
 * Serves "scheme:path" image URIs with a thumbnail of the video at that path: its first frame.
 */
public class UrlHelper implements ImageLoader.RequestHandler {
    public final String scheme = "videothumb";

    @Override
    public boolean canHandleRequest(Uri uri) {
        return scheme.equals(uri.getScheme());
    }

    @Override
    public Bitmap load(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getSchemeSpecificPart());
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            throw new IOException("No thumbnail for " + uri, e);
        } finally {
            // Runs whether the frame was read or not, so the retriever is always released.
            retriever.release();
        }
    }
}
