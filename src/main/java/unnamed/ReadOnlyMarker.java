package unnamed;

/** Marks a collection that must not be used as a mutable one. */
public interface ReadOnlyMarker {
}
