package unnamed;

/** Marks the constructors that a class's nested parts call; never made. */
public final class AccessMarker {
    /**
     * Private and never called, so no instance exists; only the type is used.
     */
    private AccessMarker() {
    }
}
