package unnamed;

/** Gives a request signal: a future whose value writes the signal into the request's Bundle. */
public interface SignalSource<T> {
    PendingResult<T> produce();
}
