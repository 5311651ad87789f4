/*
 * Robolectric tests check a percent layout helper. It reads percent attributes and sizes children
 * against the parent's size minus padding. It then restores the original layout params and handles
 * wrap_content children that report they were measured too small.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import creative.pic.facechangerphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PercentLayoutHelperTest {
    final Context context = RuntimeEnvironment.getApplication();
    final PercentFrameLayout host = new PercentFrameLayout(context, null);

    /** A view that always reports it was measured too small. */
    static class Cramped extends View {
        Cramped(Context context) { super(context); }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // OR-ing MEASURED_STATE_TOO_SMALL into both sizes makes every measure report that the
            // child wanted more room.
            setMeasuredDimension(MeasureSpec.getSize(widthSpec) | MEASURED_STATE_TOO_SMALL,
                    MeasureSpec.getSize(heightSpec) | MEASURED_STATE_TOO_SMALL);
        }
    }

    /**
     * Attribute ids and values come as string pairs, and each id is parsed back to an int; the
     * host builds the params so they carry the percent info.
     */
    PercentFrameLayout.LayoutParams add(View child, String... attributes) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attributes.length; i += 2) {
            builder.addAttribute(Integer.parseInt(attributes[i]), attributes[i + 1]);
        }
        AttributeSet attrs = builder.build();
        PercentFrameLayout.LayoutParams params = host.generateLayoutParams(attrs);
        host.addView(child, params);
        return params;
    }

    static String attr(int id) {
        return Integer.toString(id);
    }

    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void percentAttributesAreRead() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_widthPercent, "50%")
                .addAttribute(R.attr.layout_marginPercent, "10%")
                .addAttribute(R.attr.layout_marginTopPercent, "5%")
                .addAttribute(R.attr.layout_aspectRatio, "150%").build();
        PercentLayoutHelper.PercentLayoutInfo info = PercentLayoutHelper.parsePercentAttributes(context, attrs);
        assertEquals(0.5f, info.widthPercent, 1e-6);
        // An unset percentage reads as -1, and a set with no percent attributes at all yields null
        // rather than an empty info.
        assertEquals(-1f, info.heightPercent, 0);
        // layout_marginPercent fills the individual side margins, here the left margin at 0.1.
        assertEquals(0.1f, info.marginLeftPercent, 1e-6);
        assertEquals(0.05f, info.marginTopPercent, 1e-6);
        // "150%" is parsed as an aspect ratio of 1.5.
        assertEquals(1.5f, info.aspectRatio, 1e-6);
        assertNull(PercentLayoutHelper.parsePercentAttributes(context, Robolectric.buildAttributeSet().build()));
    }

    @Test
    public void childrenAreSizedFromPercentagesAndRestored() {
        host.setPadding(20, 0, 20, 0);
        View sized = new View(context);
        PercentFrameLayout.LayoutParams params = add(sized,
                attr(R.attr.layout_widthPercent), "50%", attr(R.attr.layout_marginLeftPercent), "10%",
                attr(R.attr.layout_marginTopPercent), "25%", attr(R.attr.layout_marginStartPercent), "5%");
        // A left margin set by hand after adding the view is overwritten by the helper.
        params.leftMargin = 3;
        View derived = new View(context);
        PercentFrameLayout.LayoutParams ratio = add(derived,
                attr(R.attr.layout_heightPercent), "50%", attr(R.attr.layout_aspectRatio), "150%");

        // 1000 minus 40 padding leaves 960, so 50% width is 480 and the 5% start margin is 48,
        // which also sets the left margin. The top margin is 25% of 800, or 200. The ratio child
        // gets 50% of 800 = 400 high and 400 * 1.5 = 600 wide.
        host.helper.adjustChildrenSizes(exactly(1000), exactly(800));
        assertEquals(480, params.width);
        assertEquals(200, params.topMargin);
        assertEquals(48, params.getMarginStart());
        assertEquals(48, params.leftMargin);
        assertEquals(400, ratio.height);
        assertEquals(600, ratio.width);

        // Restoring puts back width 0, top margin 0 and the ratio child's height 0, but its
        // aspect-derived width stays at 600.
        host.helper.restoreChildLayoutParams();
        assertEquals(0, params.width);
        assertEquals(0, params.topMargin);
        assertEquals(600, ratio.width);
        assertEquals(0, ratio.height);
    }

    @Test
    public void aWrapContentChildMeasuredTooSmallIsMeasuredAgain() {
        PercentFrameLayout.LayoutParams params = add(new Cramped(context), attr(R.attr.layout_widthPercent), "10%");
        // The child asks for wrap_content width, and the adjustment replaces it with 10% of 1000 =
        // 100.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = 50;
        host.helper.adjustChildrenSizes(exactly(1000), exactly(800));
        assertEquals(100, params.width);
        host.getChildAt(0).measure(exactly(100), exactly(50));
        // The child reports too small and its original width was wrap_content, so WRAP_CONTENT is
        // put back and true asks for another measure; the explicit height of 50 is kept.
        assertTrue(host.helper.fixWrapContentSizes());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(50, params.height);

        // With an explicit width of 30 there is no wrap_content to put back, so the fix returns
        // false although the child still reports too small.
        params.width = 30;
        host.helper.adjustChildrenSizes(exactly(1000), exactly(800));
        assertFalse(host.helper.fixWrapContentSizes());
    }
}
