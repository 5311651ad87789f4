/*
 * Lays out children whose sizes and margins may come from percentage attributes parsed per child.
 * Measuring is wrapped in helper calls: children are adjusted before FrameLayout measures them. If
 * the helper then reports a wrap-content case, FrameLayout measures a second time with the same
 * specs. After layout, the helper restores the children's layout params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose children may size themselves and their margins in percent of it. */
public class PercentFrameLayout extends FrameLayout {
    public final PercentLayoutHelper helper = new PercentLayoutHelper(this);

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds this class's own LayoutParams so each child's percentage attributes get parsed.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        helper.adjustChildrenSizes(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second measure runs only when fixWrapContentSizes returns true, which keeps the
        // usual path to a single pass.
        if (helper.fixWrapContentSizes()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after FrameLayout has placed the children, so the restore cannot change the
        // current layout.
        helper.restoreChildLayoutParams();
    }

    public static class LayoutParams extends FrameLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutInfoProvider {
        public final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Parsed once, when inflated; later changes to the attributes do not reach this field.
            percentLayoutInfo = PercentLayoutHelper.parsePercentAttributes(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }

        /** Sizes may be left out when percentages give them. */
        @Override
        protected void setBaseAttributes(android.content.res.TypedArray a, int widthAttr, int heightAttr) {
            // The helper replaces FrameLayout's reading of width and height, so percentages can
            // stand in for sizes that are missing.
            PercentLayoutHelper.applyLayoutDimensions(this, a, widthAttr, heightAttr);
        }
    }
}
