package unnamed;

/** Hears the value or the error of a PendingResult. */
public interface ResultCallback<V> {
    void onNext(V result);

    void onError(Throwable error);
}
