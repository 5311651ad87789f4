/*
 * Static pass-throughs returning what View itself reports for layout direction and overlapping
 * rendering.
 */
package unnamed;

import android.view.View;

public class ViewCompatUtils {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static boolean hasOverlappingRendering(View view) {
        return view.hasOverlappingRendering();
    }
}
