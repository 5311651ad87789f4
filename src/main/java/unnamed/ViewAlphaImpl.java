package unnamed;

import android.view.View;

/** How a view's transition alpha is set and read on this platform. */
public abstract class ViewAlphaImpl {
    public abstract void setTransitionAlpha(View view, float value);

    public abstract float getTransitionAlpha(View view);

    public abstract void saveNonTransitionAlpha(View view);

    public abstract void clearNonTransitionAlpha(View view);
}
