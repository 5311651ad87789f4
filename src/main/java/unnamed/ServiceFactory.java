/*
 * Builds a new ContextSignalSource on each get() from the current values of three providers,
 * caching nothing.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
   public final InstanceProvider<TaskExecutor> executorProvider;
   public final InstanceProvider<Context> contextProvider;
   public final InstanceProvider<RequestConfig> configProvider;

   public ServiceFactory(InstanceProvider<TaskExecutor> executorProvider, InstanceProvider<Context> contextProvider, InstanceProvider<RequestConfig> configProvider) {
      this.executorProvider = executorProvider;
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      // The providers are queried in executor, context, config order on every call, so a provider
      // that returns new objects gives a fresh dependency each time.
      return new ContextSignalSource(this.executorProvider.get(), this.contextProvider.get(), this.configProvider.get());
   }

   /**
    * Static creation helper equivalent to the constructor.
    */
   public static ServiceFactory create(InstanceProvider<TaskExecutor> executorProvider, InstanceProvider<Context> contextProvider, InstanceProvider<RequestConfig> configProvider) {
      return new ServiceFactory(executorProvider, contextProvider, configProvider);
   }
}
