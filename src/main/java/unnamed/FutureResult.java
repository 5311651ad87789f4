package unnamed;

/** The same future type as PendingResult, under the name its signal loaders use. */
public interface FutureResult<V> extends PendingResult<V> {
}
