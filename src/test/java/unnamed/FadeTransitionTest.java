/*
 * Robolectric tests check a fade transition that animates a view's transition alpha when the view
 * appears and disappears. It captures the starting alpha into a state map and restores full alpha
 * when it ends. They also check a helper that falls back to plain alpha when transition alpha is
 * unsupported. The restore method resets the static support flag that the last test turns off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FadeTransitionTest {
    final FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
    final View view = new View(RuntimeEnvironment.getApplication());

    @After
    public void restore() {
        // The flag is static, so a test that clears it must not leave it off for the others.
        TransitionAlphaApi.transitionAlphaSupported = true;
    }

    /**
     * Sets the transition alpha before capture, so captureStartValues records that value under
     * "android:fade:transitionAlpha".
     */
    TransitionState captured(FadeTransition fade, float alpha) {
        view.setTransitionAlpha(alpha);
        TransitionState state = new TransitionState(view);
        fade.captureStartValues(state);
        return state;
    }

    @Test
    public void fadesInAndOutAndEndsAtFullAlpha() {
        FadeTransition fade = new FadeTransition(VisibilityTransition.MODE_IN | VisibilityTransition.MODE_OUT);
        assertEquals(0.25f, captured(fade, 0.25f).values.get("android:fade:transitionAlpha"));

        // Appearing from a captured 0.25 starts the view at 0.25 and reaches 1 at fraction 1.
        ObjectAnimator in = (ObjectAnimator) fade.onAppear(root, view, captured(fade, 0.25f), null);
        assertEquals(0.25f, view.getTransitionAlpha(), 0);
        in.setCurrentFraction(1);
        assertEquals(1f, view.getTransitionAlpha(), 0);
        // A captured alpha of 1 leaves nothing to fade in from, so the appear animation starts at
        // 0 instead.
        ObjectAnimator fromZero = (ObjectAnimator) fade.onAppear(root, view, captured(fade, 1f), null);
        assertEquals(0f, view.getTransitionAlpha(), 0);

        ObjectAnimator out = (ObjectAnimator) fade.onDisappear(root, view, captured(fade, 1f), null);
        out.setCurrentFraction(0.5f);
        assertEquals(0.5f, view.getTransitionAlpha(), 1e-6);
        // A start alpha of 0 leaves nothing to fade out, so onDisappear returns null.
        assertNull(fade.onDisappear(root, view, captured(fade, 0f), null));

        // end puts the view back to alpha 1 and removes every listener.
        fade.end();
        assertEquals(1f, view.getTransitionAlpha(), 0);
        assertTrue(fade.listeners.isEmpty());
    }

    @Test
    public void aRunEndsWithTheViewVisible() {
        FadeTransition fade = new FadeTransition(VisibilityTransition.MODE_OUT);
        // A run in the false direction on a MODE_OUT fade returns a running animator; the same
        // call with true returns null for this out-only mode.
        Animator animator = fade.run(root, view, false);
        // Idling one second lets the animator finish, after which the view is back at full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!animator.isRunning());
        assertEquals(1f, view.getTransitionAlpha(), 0);
        assertNull(fade.run(root, view, true));
    }

    @Test
    public void plainAlphaStandsInWhereTransitionAlphaIsMissing() {
        TransitionAlphaApi.transitionAlphaSupported = false;
        // With the flag off, setTransitionAlpha writes plain alpha and getTransitionAlpha reads it
        // back, while the real transition alpha stays at 1.
        ViewAlphaUtils.setTransitionAlpha(view, 0.4f);
        assertEquals(0.4f, view.getAlpha(), 0);
        assertEquals(1f, view.getTransitionAlpha(), 0);
        assertEquals(0.4f, ViewAlphaUtils.getTransitionAlpha(view), 0);
    }
}
