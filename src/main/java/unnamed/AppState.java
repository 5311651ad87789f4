package unnamed;

/** State shared between the app's screens. */
public class AppState {
    // True while the detail screen was opened from the gallery.
    public static boolean openedFromGallery;
}
