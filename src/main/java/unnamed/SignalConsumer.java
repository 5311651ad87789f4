package unnamed;

/** A BundleWriter under the name of its consumers: accept(bundle) is write(bundle). */
public interface SignalConsumer extends BundleWriter<Object> {
    void accept(Object bundle);

    @Override
    default void write(Object bundle) {
        accept(bundle);
    }
}
