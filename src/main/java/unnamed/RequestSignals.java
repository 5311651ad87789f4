package unnamed;

/** What identifies one ad request among its signals. */
public class RequestSignals {
    public final String requestKey;

    public RequestSignals(String requestKey) {
        this.requestKey = requestKey;
    }
}
