package unnamed;

/** Where settings are read. */
public interface SettingsSource {
    <T> T get(SettingKey<T> key);
}
