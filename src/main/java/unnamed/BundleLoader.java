package unnamed;

/** A SignalSource under the name of its loaders: load() is produce(). */
public interface BundleLoader<T> extends SignalSource<T> {
    FutureResult<T> load();

    @Override
    default PendingResult<T> produce() {
        // Both methods return the same future, so implementers only write load().
        return load();
    }
}
