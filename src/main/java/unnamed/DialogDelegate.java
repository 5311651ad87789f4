/*
 * Acts for a Dialog: content, view lookup, title, window features and menu invalidation all go to
 * the dialog's window, fetched again on each call. The lifecycle methods only record created,
 * stopped and destroyed flags, and the theme id is only stored; nothing here reads them back.
 * installViewFactory puts this delegate in the inflater's factory slot, where both onCreateView
 * methods return null so the inflater creates the views itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Does a dialog's content, view lookup, title, window features and menu for it, straight on the
 * dialog's window, so none of it comes back through the dialog's own overrides.
 */
public class DialogDelegate implements LayoutInflater.Factory2 {
    public final Dialog dialog;
    public final CompatCallback callback;
    public int themeId;
    public boolean created;
    public boolean stopped;
    public boolean destroyed;

    public DialogDelegate(Dialog dialog, CompatCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static DialogDelegate create(Dialog dialog, CompatCallback callback) {
        return new DialogDelegate(dialog, callback);
    }

    public Window window() {
        return dialog.getWindow();
    }

    public void setTheme(int themeId) {
        this.themeId = themeId;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        // A new onCreate clears an earlier stop.
        stopped = false;
    }

    public void onStop() {
        stopped = true;
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** Takes the dialog's inflater where it has no factory yet; views are then made as usual. */
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        // An inflater takes a factory only once, so an existing factory is left in place and this
        // delegate is not installed.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(this);
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Null tells the inflater to make the view by its normal path.
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public void setContentView(int layoutResId) {
        window().setContentView(layoutResId);
    }

    public void setContentView(View view) {
        window().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        window().setContentView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        window().addContentView(view, params);
    }

    public <T extends View> T findViewById(int id) {
        return window().findViewById(id);
    }

    public void setTitle(CharSequence title) {
        window().setTitle(title);
    }

    public boolean requestWindowFeature(int featureId) {
        // Returns whether the window accepted the feature; requestFeature must come before content
        // is set, or the window throws.
        return window().requestFeature(featureId);
    }

    public void invalidateOptionsMenu() {
        // Only the options panel's menu is marked to be rebuilt.
        window().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }
}
