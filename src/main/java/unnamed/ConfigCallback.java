package unnamed;

/** Told about the request that a RequestConfig was built for. */
public interface ConfigCallback {
}
