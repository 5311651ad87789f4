/*
 * Fetches an identifier through a reflected static method, caches it per package name, and writes
 * its encoded bytes into the shared signal builder.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class AdIdFetchTask extends ReflectedSignalTask {
   public static PerKeyCache<String> cache = new PerKeyCache<>();
   public final Context context;

   public AdIdFetchTask(SignalEnvironment environment, String className, String methodName, AdSignals.Builder signalBuilder, int index, int unusedId, Context context) {
      super(environment, className, methodName, signalBuilder, index, 29);
      this.context = context;
   }

   @Override
   public final void fetch() throws IllegalAccessException, InvocationTargetException {
      // The id is set to "E" first, so the builder holds "E" if the reflected call throws before
      // the second setId.
      builder.setId("E");
      AtomicReference<String> reference = cache.forKey(this.context.getPackageName());
      // The reflected value is computed once per package name
      if (reference.get() == null) {
         // Double-checked locking on the per-key reference: only one thread invokes the method for
         // a package, and threads waiting on the lock then see the value it set.
         synchronized(reference) {
            if (reference.get() == null) {
               reference.set((String) method.invoke(null, this.context));
            }
         }
      }

      String value = reference.get();
      // The builder is shared, so writes to it hold its monitor.
      synchronized(builder) {
         builder.setId(Encoding.encode(value.getBytes(), true));
      }
   }
}
