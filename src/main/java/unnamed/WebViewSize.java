package unnamed;

/** The size a web view is laid out at, in pixels. */
public class WebViewSize {
    public final int width;
    public final int height;

    /**
     * No range check: zero or negative sizes are stored as given.
     */
    public WebViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A view that is never shown takes no room. */
    public static WebViewSize defaultSize() {
        return new WebViewSize(0, 0);
    }
}
