package unnamed;

/**
 * One entry of the face list: an image URL with the mode it stands for. Mode 1 loads the image as a
 * face; other modes are actions that the list hands on by number.
 */
public class ImageItem {
    /** Told which item was chosen. */
    public interface Listener {
        void setCurrentItem(ImageItem item);
    }

    // 1: bundled asset, 2: saved file, 3: search result
    public int sourceType;
    public final int mode;
    public final String url;
    public Listener listener;

    /**
     * One-argument items are faces (mode 1); sourceType stays 0 until set, and FaceItemAdapter
     * loads everything but 2 by URL.
     */
    public ImageItem(String url) {
        this(1, url);
    }

    public ImageItem(int mode, String url) {
        this.mode = mode;
        this.url = url;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    /** The URL names the item, so a loaded bitmap is reported under it. */
    public String getIdentifier() {
        return url;
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
