package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Uses View.setTransitionAlpha()/getTransitionAlpha() to set the alpha on a view, falling back
 * to the plain alpha when those methods are missing.
 */
public class TransitionAlphaApi extends ViewAlphaImpl {

    // Cleared once the transition alpha methods turn out to be missing.
    public static boolean transitionAlphaSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setTransitionAlpha(View view, float value) {
        // The flag is static, so once one NoSuchMethodError occurs, every instance uses plain
        // alpha for both get and set.
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(value);
                return;
            } catch (NoSuchMethodError e) {
                // Call doesn't exist -- don't bother trying it in the future
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(value);
    }

    @Override
    @SuppressLint("NewApi")
    public float getTransitionAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // Call doesn't exist -- don't bother trying it in the future
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Nothing to save or clear here, although FadeTransition calls these around every fade.
     */
    @Override
    public void saveNonTransitionAlpha(View view) {
    }

    @Override
    public void clearNonTransitionAlpha(View view) {

    }
}
