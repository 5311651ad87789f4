/*
 * Declares the typed setting keys the ad code reads, each pairing a setting name with its default
 * value.
 */
package unnamed;

/** The ad settings, with their defaults. */
public class AdConfigKeys {
    // Adapter class names, separated by semicolons.
    public static final SettingKey<String> ADAPTER_NAMES = new SettingKey<>("adapter_names", "");
    /**
     * Both quality-signal flags default to off; the timed-completion and event-logging flags
     * default to on.
     */
    public static final SettingKey<Boolean> QUALITY_SIGNALS_EAGER = new SettingKey<>("quality_signals_eager", false);
    public static final SettingKey<Boolean> QUALITY_SIGNALS_SYNCHRONIZED =
            new SettingKey<>("quality_signals_synchronized", false);
    public static final SettingKey<Boolean> TIMED_COMPLETION_ENABLED = new SettingKey<>("timed_completion_enabled", true);
    public static final SettingKey<Boolean> EVENT_LOGGING_ENABLED = new SettingKey<>("event_logging_enabled", true);
}
