package unnamed;

/** Hands an error with its two strings to a listener. */
public final class ErrorInfoCallback implements EventConsumer<AdEventListener> {
    public final ErrorInfo info;
    public final String first;
    public final String second;

    public ErrorInfoCallback(ErrorInfo info, String first, String second) {
        this.info = info;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(AdEventListener listener) {
        listener.onFailure(info, first, second);
    }
}
