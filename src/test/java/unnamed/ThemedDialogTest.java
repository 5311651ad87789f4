/*
 * Robolectric test that drives a ThemedDialog on a fully set-up Activity and checks that theme,
 * content, titles, the back key and dismissal go through its delegate. The single test follows the
 * dialog's life in order: theme resolution, show, content, titles, then a back-key cancel that
 * leaves the delegate destroyed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import creative.pic.facechangerphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedDialogTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Gives each view a known id so that findViewById can show which view the dialog now holds.
     */
    TextView text(int id) {
        TextView view = new TextView(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void contentTitlesBackKeyAndDismissGoThroughTheDelegate() {
        // A theme id of 0 resolves to a non-zero theme taken from the activity, while any other id
        // is returned unchanged.
        int dialogTheme = ThemedDialog.resolveThemeId(activity, 0);
        assertNotEquals(0, dialogTheme);
        assertEquals(42, ThemedDialog.resolveThemeId(activity, 42));

        ThemedDialog dialog = new ThemedDialog(activity, 0);
        assertEquals(dialogTheme, dialog.getDelegate().themeId);
        dialog.show();
        // Idling the main looper runs the work that show queued before the delegate's created flag
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDelegate().created);

        dialog.setContentView(R.layout.activity_gallery_detail);
        assertNotNull(dialog.findViewById(R.id.detail_image));
        TextView first = text(1);
        dialog.setContentView(first);
        assertSame(first, dialog.findViewById(1));
        TextView second = text(2);
        dialog.setContentView(second, new ViewGroup.LayoutParams(10, 10));
        assertSame(second, dialog.findViewById(2));
        TextView third = text(3);
        dialog.addContentView(third, new ViewGroup.LayoutParams(10, 10));
        assertSame(third, dialog.findViewById(3));

        dialog.setTitle("Faces");
        assertEquals("Faces", dialog.getWindow().getAttributes().getTitle().toString());
        dialog.setTitle(R.string.take_picture);
        // A title set from a resource is read through the Robolectric shadow of the dialog.
        assertEquals(activity.getString(R.string.take_picture), shadowOf(dialog).getTitle().toString());

        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        // The back key is sent as both a press and a release. Idling then lets the cancel and
        // dismiss finish, which leaves the delegate destroyed.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertTrue(dialog.getDelegate().destroyed);
    }
}
