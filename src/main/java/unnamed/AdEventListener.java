package unnamed;

/** Hears the events of a shown ad. */
public interface AdEventListener {
    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onVideoStarted();

    void onVideoCompleted();

    /**
     * The only callback that carries data; the others just mark that an event happened.
     */
    void onFailure(ErrorInfo info, String tagName, String sourceName);
}
