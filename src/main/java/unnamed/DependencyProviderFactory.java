/*
 * Builds a new DependencyProvider on each get call, taking one value from each of the three
 * providers supplied at construction. The factory holds no other state.
 */
package unnamed;

/**
 * A {@link ObjectFactory} that creates {@link DependencyProvider} instances.
 */
public final class DependencyProviderFactory implements ObjectFactory {
    public final ValueProvider<String> stringProvider;
    public final ValueProvider<DataSource> dataProvider;
    public final ValueProvider<SettingsSource> settingsProvider;

    public DependencyProviderFactory(ValueProvider<String> stringProvider, ValueProvider<DataSource> dataProvider,
                                     ValueProvider<SettingsSource> settingsProvider) {
        this.stringProvider = stringProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DependencyProviderFactory create(ValueProvider<String> stringProvider,
                                                   ValueProvider<DataSource> dataProvider,
                                                   ValueProvider<SettingsSource> settingsProvider) {
        return new DependencyProviderFactory(stringProvider, dataProvider, settingsProvider);
    }

    @Override
    public final Object get() {
        // The providers are queried in the order string, data, settings on every call, so each
        // result is a separate DependencyProvider built from whatever those providers return at
        // that moment.
        return new DependencyProvider(this.stringProvider.get(), this.dataProvider.get(), this.settingsProvider.get());
    }
}
