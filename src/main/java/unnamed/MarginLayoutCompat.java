/*
 * Passes start and end margins straight to the platform's MarginLayoutParams methods. Start and
 * end are only mapped onto left and right once resolveLayoutDirection runs. For example, with a
 * right-to-left direction, the start margin becomes the right margin.
 */
package unnamed;

import android.view.ViewGroup;

/** Start and end margins of layout params, resolved to left and right by layout direction. */
public class MarginLayoutCompat {
    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginStart(margin);
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int margin) {
        params.setMarginEnd(margin);
    }

    /**
     * Call this after changing start or end margins, or the left and right values keep their old
     * mapping.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams params, int layoutDirection) {
        params.resolveLayoutDirection(layoutDirection);
    }
}
