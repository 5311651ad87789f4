package unnamed;

/** Hears the events of an ad load. */
public interface LoadEventListener {
    void onLoaded();

    /**
     * Gets the load's error as an ErrorReport.
     */
    void dispatchEvent(ErrorReport error);

    void onLoadDetails(LoadDetails details);
}
