package unnamed;

/** Changes some fields of an event message being built. */
public interface MessageEditor {
    /**
     * Changes the builder in place; nothing is returned.
     */
    void edit(EventMessage.Builder builder);
}
