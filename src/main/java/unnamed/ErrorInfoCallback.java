package unnamed;

/** Hands an error with its tag and source names to a listener. */
public final class ErrorInfoCallback implements EventConsumer<AdEventListener> {
    public final ErrorInfo info;
    public final String tagName;
    public final String sourceName;

    public ErrorInfoCallback(ErrorInfo info, String tagName, String sourceName) {
        this.info = info;
        this.tagName = tagName;
        this.sourceName = sourceName;
    }

    @Override
    public void accept(AdEventListener listener) {
        // Every listener gets the same info and names, in the order onFailure takes them.
        listener.onFailure(info, tagName, sourceName);
    }
}
