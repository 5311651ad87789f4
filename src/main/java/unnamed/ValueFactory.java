package unnamed;

/** An InstanceFactory under another name. */
public interface ValueFactory extends InstanceFactory {
}
