package unnamed;

/** An action run on each listener of a ListenerSet. */
public interface EventConsumer<T> {
    /**
     * Called once per listener, on that listener's own executor.
     */
    void accept(T listener);
}
