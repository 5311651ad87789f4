package unnamed;

/** How messages of one class are made and read. */
public final class MessageSchema<T> {
    public final Class<T> messageType;

    public MessageSchema(Class<T> messageType) {
        this.messageType = messageType;
    }
}
