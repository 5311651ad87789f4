/*
 * Builds a fresh EventTargetListeners around the set from the provider on every get() call, and
 * create is a static shorthand for the constructor.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory implements InstanceFactory {
   public final InstanceProvider<Set<ListenerPair<EventTarget>>> setProvider;

   public SetProviderFactory(InstanceProvider<Set<ListenerPair<EventTarget>>> setProvider) {
      this.setProvider = setProvider;
   }

   @Override
   public final Object get() {
      return new EventTargetListeners(this.setProvider.get());
   }

   public static SetProviderFactory create(InstanceProvider<Set<ListenerPair<EventTarget>>> setProvider) {
      return new SetProviderFactory(setProvider);
   }
}
