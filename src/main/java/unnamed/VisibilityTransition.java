package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A transition of views that appear or disappear; its mode says which of the two it animates. */
public abstract class VisibilityTransition extends SceneTransition {
    public static final int MODE_IN = 1;
    public static final int MODE_OUT = 2;

    /**
     * Both bits are set by default, so appearing and disappearing views are both animated.
     */
    public int mode = MODE_IN | MODE_OUT;

    /**
     * MODE_IN, MODE_OUT, or both OR-ed together. Passing 0 animates nothing.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void captureStartValues(TransitionState transitionValues) {
        transitionValues.values.put("android:visibility:visibility", transitionValues.view.getVisibility());
    }

    public abstract Animator onAppear(ViewGroup sceneRoot, View view, TransitionState startValues,
                                      TransitionState endValues);

    public abstract Animator onDisappear(ViewGroup sceneRoot, View view, TransitionState startValues,
                                         TransitionState endValues);

    /**
     * Runs the transition for one view that appears or disappears: the run ends when its animator
     * does, or at once when the mode leaves the change out or there is nothing to animate.
     */
    public Animator run(ViewGroup sceneRoot, View view, boolean appearing) {
        TransitionState startValues = new TransitionState(view);
        captureStartValues(startValues);
        Animator animator = null;
        if (appearing && (mode & MODE_IN) != 0) {
            // Only start values are captured, so end values are passed as null.
            animator = onAppear(sceneRoot, view, startValues, null);
        } else if (!appearing && (mode & MODE_OUT) != 0) {
            animator = onDisappear(sceneRoot, view, startValues, null);
        }
        // No animator means end() is called at once, so listeners still hear the run end.
        if (animator == null) {
            end();
            return null;
        }
        // onAnimationEnd also fires after a cancel, so end() runs either way.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end();
            }
        });
        // The listener is added before start, so an animation that finishes at once still calls
        // end().
        animator.start();
        return animator;
    }
}
