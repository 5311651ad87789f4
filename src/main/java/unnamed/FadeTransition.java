package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades views in when they appear and out when they disappear.
 */

public class FadeTransition extends VisibilityTransition {

    /**
     * fadingMode is passed straight to setMode.
     */
    public FadeTransition(int fadingMode) {
        setMode(fadingMode);
    }

    /**
     * Fades the view in, starting from the captured transition alpha unless it is fully opaque.
     */
    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionState startValues,
                                   TransitionState endValues) {
        // Defaults to 0 without start values. A captured alpha of exactly 1 also starts from 0, so
        // an opaque view fades in from invisible, while a partly faded view resumes from its
        // current alpha.
        float startAlpha = getTransitionAlpha(startValues, 0);
        return createFadeAnimator(view, startAlpha != 1 ? startAlpha : 0, 1);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, final View view, TransitionState startValues,
                                   TransitionState endValues) {
        // The non-transition alpha is saved before fading out; the transition-end listener clears
        // it again.
        ViewAlphaUtils.saveNonTransitionAlpha(view);
        // Defaults to 1, so a view with no captured alpha fades out from fully opaque.
        float startAlpha = getTransitionAlpha(startValues, 1);
        return createFadeAnimator(view, startAlpha, 0);
    }

    @Override
    public void captureStartValues(TransitionState transitionValues) {
        super.captureStartValues(transitionValues);
        // getTransitionAlpha reads this same key, so the two strings must match.
        transitionValues.values.put("android:fade:transitionAlpha",
                ViewAlphaUtils.getTransitionAlpha(transitionValues.view));
    }


    public static float getTransitionAlpha(TransitionState values, float defaultValue) {
        if (values != null) {
            Float alpha = (Float) values.values.get("android:fade:transitionAlpha");
            if (alpha != null) {
                return alpha;
            }
        }
        return defaultValue;
    }

    /**
     * Creates an animator that fades the view between the given alpha values. Equal start/end
     * values result in a null animator being returned.
     * <p>
     * This method also sets the view's transition alpha to startAlpha
     * before creating the animator.
     *
     * @param view       The View being faded in/out.
     * @param startAlpha The alpha value at the start of the animation.
     * @param endAlpha   The alpha value at the end of the animation.
     * @return An Animator to fade the view in/out or null if no animation should
     * occur.
     */
    public final Animator createFadeAnimator(final View view, float startAlpha, float endAlpha) {
        // With equal values, no animator is created, no listeners are added, and the view's alpha
        // is left untouched.
        if (startAlpha == endAlpha) {
            return null;
        }
        // An ObjectAnimator given one value starts from the property's current value, so the start
        // alpha must be set first.
        ViewAlphaUtils.setTransitionAlpha(view, startAlpha);
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, ViewAlphaUtils.TRANSITION_ALPHA, endAlpha);
        LayerTypeListener listener = new LayerTypeListener(view);
        anim.addListener(listener);
        // Resets alpha to 1 and clears the saved alpha when the whole transition ends. It removes
        // itself, so it runs once per animator created.
        addListener(new SimpleTransitionListener() {
            @Override
            public void onTransitionEnd(SceneTransition transition) {
                ViewAlphaUtils.setTransitionAlpha(view, 1);
                ViewAlphaUtils.clearNonTransitionAlpha(view);
                transition.removeListener(this);
            }
        });
        return anim;
    }


    /**
     * Listener that resets the transition alpha when the animation ends and, for views with
     * overlapping rendering, uses a hardware layer for the duration of the animation.
     */
    public static class LayerTypeListener extends AnimatorListenerAdapter {
        /**
         * Restores the layer type only if this listener changed it.
         */
        public final View view;
        public boolean layerTypeChanged = false;

        public LayerTypeListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Ensures a faded-out view is not left invisible once its animation ends.
            ViewAlphaUtils.setTransitionAlpha(view, 1);
            if (layerTypeChanged) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // A hardware layer is added only for views with overlapping rendering and no existing
            // layer type, so an existing layer type is never overridden.
            if (ViewCompatUtils.hasOverlappingRendering(view)
                    && view.getLayerType() == View.LAYER_TYPE_NONE) {
                layerTypeChanged = true;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
