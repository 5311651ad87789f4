/*
 * Factory that pairs a listener with an executor. Each get asks both providers again and wraps
 * their results in a new ExecutorListener. create is a static shortcut for the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * An {@link InstanceFactory} that creates an {@link ExecutorListener} bound to an {@link
 * Executor}.
 */
@SuppressWarnings("rawtypes")
public final class ExecutorBoundProvider implements InstanceFactory {

  public final ValueProvider<DispatchListener> listenerProvider;
  public final ValueProvider<Executor> executorProvider;

  public ExecutorBoundProvider(
      final ValueProvider<DispatchListener> listenerProvider,
      final ValueProvider<Executor> executorProvider) {
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Nothing is cached, so every call returns a distinct ExecutorListener and may see different
   * values if the providers change.
   */
  @Override
  public final Object get() {
    DispatchListener listener = listenerProvider.get();
    Executor executor = executorProvider.get();
    ExecutorListener boundListener = new ExecutorListener<>(listener, executor);
    NullChecks.checkNotNull(boundListener,
        "Cannot return null from a non-@Nullable @Provides method");
    return boundListener;
  }

  public static ExecutorBoundProvider create(
      final ValueProvider<DispatchListener> listenerProvider,
      final ValueProvider<Executor> executorProvider) {
    return new ExecutorBoundProvider(listenerProvider, executorProvider);
  }

}
