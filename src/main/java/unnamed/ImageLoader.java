/*
 * Keeps one app-wide loader and one pool of two daemon threads. ImageRequest.submit runs decode on
 * that pool, and decode tries each request handler in order before reading asset, file or http(s)
 * URIs itself. The bitmap or the error is posted back through mainHandler. Because get builds from
 * EntryActivity.appContext, the first call to get must come after that context is set, or the
 * Builder throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import creative.pic.facechangerphotoeditor.EntryActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the app's assets ("file:///android_asset/..."), from files and from http(s)
 * URLs off the main thread, and delivers them on the main thread. Other schemes go to the request
 * handlers it was built with.
 */
public class ImageLoader {
    public enum LoadedFrom { DISK, NETWORK }

    /** Serves the images of a URI scheme that the loader doesn't read itself. */
    public interface RequestHandler {
        /**
         * Handlers are asked in the order they were added, and the first one that returns true
         * claims the URI.
         */
        boolean canHandleRequest(Uri uri);

        /**
         * Runs on a loader thread; returning null fails the load with an IOException.
         */
        Bitmap load(Uri uri) throws IOException;
    }

    public static final String ASSET_PREFIX = "/android_asset/";
    /**
     * Two threads limit how many loads run at once; as daemon threads they don't keep the process
     * alive.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Set on the first call to get and reused by every later call.
     */
    public static ImageLoader singleton;

    public final Context context;
    public final List<RequestHandler> requestHandlers;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context, List<RequestHandler> requestHandlers) {
        this.context = context;
        this.requestHandlers = requestHandlers;
    }

    /** The app-wide loader, made on first use with the entry screen's application context. */
    public static ImageLoader get() {
        if (singleton == null) {
            singleton = new Builder(EntryActivity.appContext).build();
        }
        return singleton;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, Uri.parse(url));
    }

    public ImageRequest load(java.io.File file) {
        return new ImageRequest(this, Uri.fromFile(file));
    }

    /** Runs on a loader thread. */
    public Bitmap decode(Uri uri) throws IOException {
        for (RequestHandler handler : requestHandlers) {
            // Once a handler claims the URI, the built-in schemes are never tried for it, even if
            // that handler fails.
            if (handler.canHandleRequest(uri)) {
                Bitmap bitmap = handler.load(uri);
                if (bitmap == null) throw new IOException("No image for " + uri);
                return bitmap;
            }
        }
        String scheme = uri.getScheme();
        InputStream in;
        if ("file".equals(scheme) && uri.getPath().startsWith(ASSET_PREFIX)) {
            in = context.getAssets().open(uri.getPath().substring(ASSET_PREFIX.length()));
        } else if ("file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // Any status other than 200, such as a 301 or 404, fails the load before the body is
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            in = connection.getInputStream();
        } else {
            throw new IOException("Unsupported image URI " + uri);
        }
        try {
            // decodeStream returns null for data it can't read as an image; that null becomes an
            // IOException here.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            return bitmap;
        } finally {
            // Closes the stream whether decoding succeeded or threw.
            in.close();
        }
    }

    /**
     * Only http and https count as NETWORK; assets, files and URIs served by handlers all report
     * DISK.
     */
    public static LoadedFrom sourceOf(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) ? LoadedFrom.NETWORK : LoadedFrom.DISK;
    }

    public static class Builder {
        public final Context context;
        public final List<RequestHandler> requestHandlers = new ArrayList<>();

        public Builder(Context context) {
            // Keeps the application context, so the long-lived singleton doesn't hold on to an
            // activity.
            this.context = context.getApplicationContext();
        }

        public Builder addRequestHandler(RequestHandler handler) {
            requestHandlers.add(handler);
            return this;
        }

        public ImageLoader build() {
            // The builder's list is passed on as it is, so a handler added to this builder after
            // build still reaches that loader.
            return new ImageLoader(context, requestHandlers);
        }
    }
}
