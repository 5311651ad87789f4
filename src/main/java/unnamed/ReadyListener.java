package unnamed;

/** Told when a page has finished loading. */
public interface ReadyListener {
    void onReady(String url);
}
