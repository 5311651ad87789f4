/*
 * Reads boolean settings from the app's default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the app's settings from its default preferences. */
public class PrefsHelper {
    public static final boolean DEFAULT_OPEN_SHARE_ON_SAVE = true;

    /**
     * Returns defaultValue when the key is absent; the result is boxed but never null.
     */
    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
