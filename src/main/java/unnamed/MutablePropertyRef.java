package unnamed;

/** A reference to a property that can be set. */
public class MutablePropertyRef extends PropertyRef {
    /**
     * Adds nothing to PropertyRef; the type alone marks the property settable.
     */
    public MutablePropertyRef(String name) {
        super(name);
    }
}
