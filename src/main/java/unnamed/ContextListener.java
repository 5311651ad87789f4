/*
 * Declares a single callback that receives a Context.
 */
package unnamed;

import android.content.Context;

public interface ContextListener {
    void onContext(Context context);
}
