package unnamed;

/**
 * Each get() builds a new AdapterBundleLoader from fresh provider values. The providers are
 * queried in enabled flag, executor, fetcher order, and nothing is cached.
 */
public final class ProviderFactory implements InstanceFactory {
   public final InstanceProvider<String> enabledFlagProvider;
   public final InstanceProvider<TaskExecutor> executorProvider;
   public final InstanceProvider<ResponseFetcher> fetcherProvider;

   public ProviderFactory(InstanceProvider<String> enabledFlagProvider, InstanceProvider<TaskExecutor> executorProvider, InstanceProvider<ResponseFetcher> fetcherProvider) {
      this.enabledFlagProvider = enabledFlagProvider;
      this.executorProvider = executorProvider;
      this.fetcherProvider = fetcherProvider;
   }

   @Override
   public final Object get() {
      return new AdapterBundleLoader(this.enabledFlagProvider.get(), this.executorProvider.get(), this.fetcherProvider.get());
   }

   public static ProviderFactory create(InstanceProvider<String> enabledFlagProvider, InstanceProvider<TaskExecutor> executorProvider, InstanceProvider<ResponseFetcher> fetcherProvider) {
      return new ProviderFactory(enabledFlagProvider, executorProvider, fetcherProvider);
   }
}
