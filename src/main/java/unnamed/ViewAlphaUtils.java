/*
 * Every transition-alpha call goes through one shared ViewAlphaImpl, a TransitionAlphaApi made
 * when the class loads, and the alpha is also exposed as a Property so animators can drive it.
 */
package unnamed;

import android.util.Property;
import android.view.View;

/** The transition alpha of views, through this platform's ViewAlphaImpl. */
public class ViewAlphaUtils {
    public static final ViewAlphaImpl IMPL = new TransitionAlphaApi();

    /**
     * get and set call the static methods, so animating this Property takes the same path as a
     * direct setTransitionAlpha call.
     */
    public static final Property<View, Float> TRANSITION_ALPHA =
            new Property<View, Float>(Float.class, "transitionAlpha") {
                @Override
                public Float get(View view) {
                    return getTransitionAlpha(view);
                }

                @Override
                public void set(View view, Float alpha) {
                    setTransitionAlpha(view, alpha);
                }
            };

    public static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    public static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    public static void saveNonTransitionAlpha(View view) {
        IMPL.saveNonTransitionAlpha(view);
    }

    public static void clearNonTransitionAlpha(View view) {
        IMPL.clearNonTransitionAlpha(view);
    }
}
