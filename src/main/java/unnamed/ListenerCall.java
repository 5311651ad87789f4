package unnamed;

/** An EventConsumer under the name its callers use: call(listener) is accept(listener). */
public interface ListenerCall extends EventConsumer<Object> {
    /**
     * Implement this; accept forwards to it, so callers may use either name.
     */
    void call(Object listener);

    @Override
    default void accept(Object listener) {
        call(listener);
    }
}
