package unnamed;

/** Told by a DialogDelegate when an action mode starts and ends in its window. */
public interface CompatCallback {
    /**
     * Receives the callback for an action mode about to start in the window.
     */
    ActionModeCompat onWindowStartingSupportActionMode(ActionModeCompat.Callback callback);

    void onSupportActionModeStarted(ActionModeCompat mode);

    void onSupportActionModeFinished(ActionModeCompat mode);
}
