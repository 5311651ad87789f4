/*
 * Dialog that routes its content, titles, menu and view lookups through a lazily created
 * DialogDelegate while keeping Dialog's own lifecycle in step. The theme id is resolved at
 * construction, falling back to the context theme's dialogTheme attribute when it is 0, and given
 * to both the platform Dialog and the delegate. Key events go through KeyEventHelper, with a
 * handler that calls back into Dialog's own dispatchKeyEvent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class ThemedDialog extends Dialog implements CompatCallback {
    public DialogDelegate delegate;

    public final KeyEventHelper.Handler keyDispatcher = new KeyEventHelper.Handler() {
        @Override
        public boolean superDispatchKeyEvent(KeyEvent event){
            return ThemedDialog.this.superDispatchKey(event);
        }
    };

    public ThemedDialog(Context context, int themeId) {
        super(context, resolveThemeId(context, themeId));
        // Pass the resolved theme to the delegate as well.
        final DialogDelegate delegate = getDelegate();
        delegate.setTheme(resolveThemeId(context, themeId));
        // The delegate is created with null saved state right away, and onCreate later calls it
        // again with the real bundle.
        delegate.onCreate(null);
    }

    /**
     * The support action mode callbacks are all no-ops.
     */
    @Override
    public ActionModeCompat onWindowStartingSupportActionMode(ActionModeCompat.Callback c){return null;}

    @Override
    public void onSupportActionModeStarted(ActionModeCompat mode){}

    @Override
    public void onSupportActionModeFinished(ActionModeCompat mode){}

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The view factory is installed before super.onCreate, so it is in place before any view
        // is inflated during creation.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStop(){
        super.onStop();
        // The delegate stops after the platform dialog has stopped.
        getDelegate().onStop();
    }

    @Override
    public void setContentView(int layoutResId){
        // Content calls go only to the delegate, never to Dialog's own setContentView.
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view){
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params){
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params){
        getDelegate().addContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title){
        // Titles go to both the platform window and the delegate.
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public void setTitle(int titleId){
        super.setTitle(titleId);
        // The resource variant resolves the string first, so the delegate gets text rather than an
        // id.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    public boolean supportRequestWindowFeature(int featureId){
        // Returns the delegate's result for the feature request.
        return getDelegate().requestWindowFeature(featureId);
    }

    @Override
    public void invalidateOptionsMenu(){
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        final View decor = getWindow().getDecorView();
        // keyDispatcher reaches Dialog's own dispatchKeyEvent, so the helper can fall back to
        // default handling without re-entering this override.
        return KeyEventHelper.dispatch(keyDispatcher, decor, this, event);
    }

    public boolean superDispatchKey(KeyEvent event){
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // The delegate is destroyed after the platform dismiss.
        getDelegate().onDestroy();
    }

    public static int resolveThemeId(Context context, int themeId){
        // Zero means no explicit theme: resolveThemeId(ctx, 0) returns the resource id of the
        // theme's dialogTheme attribute, and any nonzero id comes back unchanged.
        if(themeId == 0){
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(Attrs.dialogTheme, typedValue, true);
            themeId = typedValue.resourceId;
        }
        return themeId;
    }

    @Override
    public <T extends View> T findViewById(int id){
        // Lookups go through the delegate, so views installed by the delegate's setContentView are
        // found.
        return getDelegate().findViewById(id);
    }

    /**
     * Returns the delegate of this dialog, creating it on first use.
     */
    public DialogDelegate getDelegate(){
        if(delegate == null){
            // The dialog passes itself as both arguments.
            delegate = DialogDelegate.create(this, this);
        }
        return delegate;
    }
}
