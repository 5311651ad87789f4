/*
 * Calls onContext with the stored Context on each object passed to call, which must be a
 * ContextListener or the cast throws.
 */
package unnamed;

import android.content.Context;

public final class ContextAwareCallback implements ListenerCall {
    public final Context context;

    public ContextAwareCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void call(Object object) {
        ((ContextListener)object).onContext(this.context);
    }
}
