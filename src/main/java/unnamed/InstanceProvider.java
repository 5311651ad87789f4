package unnamed;

/** A ValueProvider under the name the signal factories use. */
public interface InstanceProvider<T> extends ValueProvider<T> {
}
