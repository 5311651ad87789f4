package unnamed;

/** An InstanceFactory under another name. */
public interface ObjectFactory extends InstanceFactory {
}
