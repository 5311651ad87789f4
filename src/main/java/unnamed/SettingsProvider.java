package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The app's ad settings: a value set for a key, else the key's default. */
public class SettingsProvider implements SettingsSource {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static boolean initialized;

    /** Marks the settings initialized; get answers the same before and after. */
    public static synchronized void ensureInitialized() {
        initialized = true;
    }

    public static SettingsProvider getInstance() {
        return INSTANCE;
    }

    /** The flags are settings like the others. */
    public static SettingsProvider flags() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(SettingKey<T> key) {
        Object value = values.get(key.name);
        // Stored values are cast to T unchecked, so a value of the wrong type fails only where the
        // caller uses it.
        return value != null ? (T) value : key.defaultValue;
    }

    public Object getValue(SettingKey<?> key) {
        return get(key);
    }

    public <T> void set(SettingKey<T> key, T value) {
        // ConcurrentHashMap takes no null values, so setting null throws NullPointerException
        // rather than restoring the default.
        values.put(key.name, value);
    }
}
