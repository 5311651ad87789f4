package unnamed;

import android.view.ActionMode;

/** An action mode of a dialog's window. */
public abstract class ActionModeCompat {
    /**
     * Adds nothing to the platform callback; CompatCallback's methods take this type.
     */
    public interface Callback extends ActionMode.Callback {
    }
}
