package unnamed;

/**
 * Each get() builds a new AdapterBundleLoader from fresh provider values. The providers are
 * queried in path, client, config order, and nothing is cached.
 */
public final class ProviderFactory implements InstanceFactory {
   public final InstanceProvider<String> pathProvider;
   public final InstanceProvider<TaskExecutor> clientProvider;
   public final InstanceProvider<ResponseFetcher> configProvider;

   public ProviderFactory(InstanceProvider<String> pathProvider, InstanceProvider<TaskExecutor> clientProvider, InstanceProvider<ResponseFetcher> configProvider) {
      this.pathProvider = pathProvider;
      this.clientProvider = clientProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      return new AdapterBundleLoader(this.pathProvider.get(), this.clientProvider.get(), this.configProvider.get());
   }

   public static ProviderFactory create(InstanceProvider<String> pathProvider, InstanceProvider<TaskExecutor> clientProvider, InstanceProvider<ResponseFetcher> configProvider) {
      return new ProviderFactory(pathProvider, clientProvider, configProvider);
   }
}
