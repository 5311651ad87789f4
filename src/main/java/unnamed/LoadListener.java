package unnamed;

/** Hears an ad load finish or fail. */
public interface LoadListener {
    void onLoaded();

    /**
     * Called when the load fails; error tells why.
     */
    void onLoadError(ErrorReport error);
}
