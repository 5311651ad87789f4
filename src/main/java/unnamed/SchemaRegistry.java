/*
 * Process-wide cache of message schemas keyed by class, reached through DEFAULT or getDefault. On
 * the first request for a type, schemaFor builds the schema through DefaultSchemaSource, and later
 * requests for that type are served from the concurrent map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();
  public final ConcurrentMap<Class<?>, MessageSchema<?>> schemaCache =
      new ConcurrentHashMap<>();

  public final SchemaSource schemaFactory = new DefaultSchemaSource();

  public static SchemaRegistry getDefault() {
    return DEFAULT;
  }

  /**
   * Gets the schema for the given message type, creating and caching it on first use.
   */
  @SuppressWarnings("unchecked")
  public final <T> MessageSchema<T> schemaFor(Class<T> messageType) {
    MessageChecks.checkNotNull(messageType, "messageType");
    MessageSchema<T> schema = (MessageSchema<T>) schemaCache.get(messageType);
    // On a miss, two threads may each build a schema. putIfAbsent keeps the first one stored, and
    // both callers return that one.
    if (schema == null) {
      schema = (MessageSchema<T>) schemaFactory.createSchema(messageType);
      MessageChecks.checkNotNull(messageType, "messageType");
      MessageChecks.checkNotNull(schema, "schema");
      MessageSchema<T> existing = (MessageSchema<T>) schemaCache.putIfAbsent(messageType, schema);
      if (existing != null) {
        schema = existing;
      }
    }
    return schema;
  }

  /**
   * Gets the schema for the given message.
   */
  @SuppressWarnings("unchecked")
  public final <T> MessageSchema<T> schemaFor(T message) {
    // A null message throws NullPointerException from getClass before any null check runs.
    return schemaFor((Class<T>) message.getClass());
  }
}
