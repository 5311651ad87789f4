/*
 * Declares a single no-argument callback, onConfigChanged.
 */
package unnamed;

public interface ConfigChangeListener {
    void onConfigChanged();
}
