/*
 * Gives the MessageSchema for a message class.
 */
package unnamed;

public interface SchemaSource {
    <T> MessageSchema<T> createSchema(Class<T> messageType);
}
