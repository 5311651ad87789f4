package unnamed;

/** Writes its values into the request's Bundle. */
public interface BundleWriter<T> {
    /**
     * ContextSignalSource's writers cast the target to a Bundle.
     */
    void write(T bundle);
}
