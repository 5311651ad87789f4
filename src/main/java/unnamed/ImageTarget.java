package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Receives the outcome of an ImageRequest on the main thread. */
public interface ImageTarget {
    void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    /**
     * ImageRequest calls this before loading starts, always with a null placeholder.
     */
    void onPrepareLoad(Drawable placeHolderDrawable);
}
