package unnamed;

/** A dependency made of its name, its data and its settings. */
public final class DependencyProvider {
    public final String name;
    public final DataSource data;
    public final SettingsSource settings;

    /**
     * All three parts are stored as given and never changed.
     */
    public DependencyProvider(String name, DataSource data, SettingsSource settings) {
        this.name = name;
        this.data = data;
        this.settings = settings;
    }
}
