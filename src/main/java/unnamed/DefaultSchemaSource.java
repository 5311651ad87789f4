package unnamed;

/** Makes the schema of a message class from the class itself. */
public class DefaultSchemaSource implements SchemaSource {
    @Override
    public <T> MessageSchema<T> createSchema(Class<T> messageType) {
        // Each call builds a new schema; nothing is cached.
        return new MessageSchema<>(messageType);
    }
}
