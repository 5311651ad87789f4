/*
 * The setters only record options; nothing loads until into or submit is called. submit calls
 * onPrepareLoad at once, then decodes the URI and applies transform on a loader thread, posting
 * the bitmap or the error to the main thread. into(ImageView) tags the view with the URI, so a
 * late result from an older request is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One image to load, with how it is sized: resize to a target size, fit to the view it goes
 * into, centerCrop to fill that size and crop the overflow, onlyScaleDown to never enlarge.
 */
public class ImageRequest {
    public final ImageLoader loader;
    public final Uri uri;
    public int targetWidth;
    public int targetHeight;
    public boolean fit;
    public boolean centerCrop;
    public boolean onlyScaleDown;

    public ImageRequest(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    public ImageRequest fit() {
        fit = true;
        return this;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    public ImageRequest onlyScaleDown() {
        onlyScaleDown = true;
        return this;
    }

    /** The view shows the image unless it was handed another request meanwhile. */
    public void into(ImageView view) {
        if (fit) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Before layout the width is 0, so the size from the layout params is used.
            // MATCH_PARENT and WRAP_CONTENT are negative, so they become 0 below, and the image is
            // then left unscaled.
            int width = view.getWidth() > 0 || params == null ? view.getWidth() : params.width;
            int height = view.getHeight() > 0 || params == null ? view.getHeight() : params.height;
            resize(Math.max(width, 0), Math.max(height, 0));
        }
        // Tagging replaces any earlier request's URI on this view, so that request's result fails
        // the check in onBitmapLoaded.
        view.setTag(uri);
        submit(new ImageTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from) {
                if (uri.equals(view.getTag())) view.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        });
    }

    public void into(ImageTarget target) {
        submit(target);
    }

    public void submit(ImageTarget target) {
        // Runs on the caller's thread before the load starts, with no placeholder.
        target.onPrepareLoad(null);
        ImageLoader.EXECUTOR.execute(() -> {
            try {
                // transform also runs on the loader thread, so scaling and cropping stay off the
                // main thread.
                Bitmap bitmap = transform(loader.decode(uri));
                loader.mainHandler.post(() -> target.onBitmapLoaded(bitmap, ImageLoader.sourceOf(uri)));
            } catch (Exception e) {
                loader.mainHandler.post(() -> target.onBitmapFailed(e, null));
            }
        });
    }

    public Bitmap transform(Bitmap source) {
        // Without a target size (resize never called, or fit on an unsized view), the decoded
        // bitmap is returned as it is.
        if (targetWidth <= 0 || targetHeight <= 0) return source;
        int width = source.getWidth();
        int height = source.getHeight();
        float scaleX = targetWidth / (float) width;
        float scaleY = targetHeight / (float) height;
        int cropX = 0, cropY = 0, cropWidth = width, cropHeight = height;
        if (centerCrop) {
            // One scale for both sides, large enough to cover the target; the overflow is cut
            // evenly from both ends.
            float scale = Math.max(scaleX, scaleY);
            // For example, a 400x200 source with a 100x100 target gives scaleX 0.25 and scaleY
            // 0.5, so scale is 0.5. The crop is then 200x200 at x 100, y 0, and scaling it gives
            // 100x100.
            cropWidth = Math.min(width, Math.round(targetWidth / scale));
            cropHeight = Math.min(height, Math.round(targetHeight / scale));
            cropX = (width - cropWidth) / 2;
            cropY = (height - cropHeight) / 2;
            scaleX = scaleY = scale;
        }
        // Applied after centerCrop, so a crop that needs enlarging keeps its crop at scale 1: a
        // 50x50 source with a 100x100 target stays 50x50.
        if (onlyScaleDown) {
            scaleX = Math.min(scaleX, 1f);
            scaleY = Math.min(scaleY, 1f);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // Without centerCrop the two scales differ, so the whole image is stretched to the exact
        // target: 400x200 to 100x100 uses 0.25 and 0.5.
        return Bitmap.createBitmap(source, cropX, cropY, cropWidth, cropHeight, matrix, true);
    }
}
