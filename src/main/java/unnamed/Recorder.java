package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Registers saved pictures and videos with the media store, so the gallery shows them. */
public class Recorder {
    public static void addFile(Context context, File file) {
        // A null MIME type lets the scanner infer it from the file's extension; no completion
        // callback is wanted.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
