package unnamed;

/** The same future type as PendingResult, under the name its bundle tasks use. */
public interface BundleTask<V> extends FutureResult<V> {
}
