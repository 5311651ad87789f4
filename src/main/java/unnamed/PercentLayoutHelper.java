/*
 * Resizes a ViewGroup's children from percentage attributes and later puts their original sizes
 * back. parsePercentAttributes turns layout attributes into a PercentLayoutInfo, which a child's
 * params expose through PercentLayoutInfoProvider. adjustChildrenSizes overwrites sizes and
 * margins from the host's measure specs and saves the originals in the info's snapshot.
 * fixWrapContentSizes reads the children's measured state, so it only makes sense after a measure,
 * and restoreChildLayoutParams copies the snapshot back, so it depends on an earlier adjust call.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public class PercentLayoutHelper {
    /**
     * The container whose direct children are processed; the constructor rejects null, so later
     * passes use it without checks.
     */
    public final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        if (host == null) {
            throw new IllegalArgumentException("host must be non-null");
        }
        this.host = host;
    }

    /**
     * Reads width and height values from the given attributes into the layout params.
     */
    public static void applyLayoutDimensions(ViewGroup.LayoutParams params, TypedArray array,
                                             int widthAttr, int heightAttr) {
        // An attribute that is missing yields 0 here because 0 is passed as the default.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /**
     * Resets width/height values that were replaced by percentage-based values.
     */
    public void restoreChildLayoutParams() {
        int count = host.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Children whose params do not implement PercentLayoutInfoProvider, or whose info is
            // null, are skipped here and in the other passes.
            if (params instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info =
                        ((PercentLayoutInfoProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    // MarginLayoutParams is tested first because that restore puts back both sizes
                    // and margins, while the plain restore would leave percentage margins in
                    // place.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        info.restoreMarginLayoutParams((ViewGroup.MarginLayoutParams) params);
                    } else {
                        info.restoreOriginalSizes(params);
                    }
                }
            }
        }
    }

    /**
     * Overrides width/height values with calculated values based on percentages.
     */
    public void adjustChildrenSizes(int widthMeasureSpec, int heightMeasureSpec) {
        // Percentages are taken of the content area: spec size minus padding, so 1080 with 24 px
        // padding on each side gives 1032. The spec mode is ignored and the result is not clamped.
        int widthHintSize = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() -
                host.getPaddingRight();
        int heightHintSize = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() -
                host.getPaddingBottom();

        int count = host.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = host.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info =
                        ((PercentLayoutInfoProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    // Margin params get both sizes and margins applied; other params get sizes
                    // only.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        info.applyPercentMargins(view, (ViewGroup.MarginLayoutParams) params, widthHintSize,
                                heightHintSize);
                    } else {
                        info.applyPercentSizes(params, widthHintSize, heightHintSize);
                    }
                }
            }
        }
    }

    /**
     * True only when the child reported MEASURED_STATE_TOO_SMALL, has a width percentage, and its
     * saved original width was WRAP_CONTENT. The check reads the snapshot because adjust has
     * already overwritten the current params.
     */
    public static boolean shouldExpandWidth(View view, PercentLayoutInfo info) {
        return (view.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK)
                == View.MEASURED_STATE_TOO_SMALL
                && info.widthPercent >= 0 && info.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The same test as shouldExpandWidth, applied to measured height, heightPercent and the saved
     * original height.
     */
    public static boolean shouldExpandHeight(View view, PercentLayoutInfo info) {
        return (view.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK)
                == View.MEASURED_STATE_TOO_SMALL
                && info.heightPercent >= 0 && info.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Checks whether another measure pass is necessary because a child view that originally had
     * WRAP_CONTENT width/height with a percentage-based dimension was measured too small. Such
     * children get WRAP_CONTENT back.
     */
    public boolean fixWrapContentSizes() {
        boolean needsSecondMeasure = false;
        int count = host.getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info =
                        ((PercentLayoutInfoProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    if (shouldExpandWidth(host.getChildAt(i), info)) {
                        // Reverting to WRAP_CONTENT drops the too-small percentage size before the
                        // caller's next measure. Width and height are checked independently, and
                        // either one sets the flag.
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        needsSecondMeasure = true;
                    }
                    if (shouldExpandHeight(host.getChildAt(i), info)) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        needsSecondMeasure = true;
                    }
                }
            }

        }
        return needsSecondMeasure;
    }

    /**
     * Helper method that extracts percentage-based width/height values from the given attribute set.
     *
     * @return the object containing percentage-based dimensions or null if none were specified.
     */
    public static PercentLayoutInfo parsePercentAttributes(
            Context context, AttributeSet attrs) {
        PercentLayoutInfo info = null;
        // The TypedArray is recycled just before returning, so it must not outlive this method.
        TypedArray array = context.obtainStyledAttributes(attrs,
                PercentLayoutStyleable.PercentLayout_Layout);
        // With base and parent base both 1, getFraction returns a plain fraction, so 50% becomes
        // 0.5. The default of -1 marks an absent attribute.
        float value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_widthPercent,
                1, 1, -1f);
        if (value != -1f) {
            // The info is created by the first attribute found, so a view with none of these
            // attributes gets null.
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.widthPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.heightPercent = value;
        }
        // The shared margin is read before the per-side ones, so a specific side overrides it: 10%
        // overall with 5% left gives left 0.05 and top, right and bottom 0.1.
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginLeftPercent = value;
            info.marginTopPercent = value;
            info.marginRightPercent = value;
            info.marginBottomPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginLeftPercent,
                1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginLeftPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1,
                -1f);
        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginTopPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginRightPercent,
                1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginRightPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginBottomPercent,
                1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginBottomPercent = value;
        }
        // Start and end are kept apart from left and right; applyPercentMargins sets them through
        // MarginLayoutCompat and resolves them against the view's layout direction.
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginStartPercent, 1, 1,
                -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginStartPercent = value;
        }
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_marginEndPercent, 1, 1,
                -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.marginEndPercent = value;
        }
        // The ratio is written only if present; otherwise a created info keeps the field default
        // of 0.
        value = array.getFraction(PercentLayoutStyleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1f);

        if (value != -1f) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.aspectRatio = value;
        }
        array.recycle();
        return info;
    }

    @Deprecated
    public interface PercentLayoutInfoProvider {
        public PercentLayoutInfo getPercentLayoutInfo();
    }

    @Deprecated
    public static class PercentLayoutInfo {
        /**
         * A negative value means no width percentage; 0 or more is a fraction of the width hint.
         */
        public float widthPercent = -1f;

        public float heightPercent = -1f;

        /**
         * Unlike the percentage fields this defaults to 0, and applyPercentSizes applies the ratio
         * whenever it is 0 or more.
         */
        public float aspectRatio;

        public float marginLeftPercent = -1f;
        public float marginTopPercent = -1f;
        public float marginRightPercent = -1f;
        public float marginBottomPercent = -1f;

        public float marginStartPercent = -1f;
        public float marginEndPercent = -1f;

        /**
         * Holds the child's original width, height and margins plus two derived flags. The apply
         * methods fill it, and the restore and shouldExpand methods read it.
         */
        public final PercentMarginLayoutParams layoutParams;

        public PercentLayoutInfo() {
            layoutParams = new PercentMarginLayoutParams(0, 0);
        }

        /**
         * Fills {@code ViewGroup.LayoutParams} dimensions based on percentage values.
         */
        public void applyPercentSizes(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            // The current params are copied before any change, replacing any earlier snapshot, so
            // restoreOriginalSizes can put them back.
            layoutParams.width = params.width;

            layoutParams.height = params.height;
            // A dimension qualifies for aspect-ratio derivation only if it has no percentage and
            // is either 0 or was derived on an earlier call whose flag no restore has cleared.
            boolean newWidth = (layoutParams.derivedWidth || layoutParams.width == 0)
                    && (widthPercent < 0);
            boolean newHeight = (layoutParams.derivedHeight || layoutParams.height == 0)
                    && (heightPercent < 0);
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
            // Example: a heightPercent of 0.5 with a 600 hint gives height 300. With width 0, no
            // widthPercent and aspectRatio 1.5, width becomes round(300 × 1.5) = 450 and
            // derivedWidth is set. Width is handled first, so a derived height uses any width just
            // computed.
            if (aspectRatio >= 0) {
                if (newWidth) {
                    params.width = Math.round(params.height * aspectRatio);
                    layoutParams.derivedWidth = true;
                }
                if (newHeight) {
                    params.height = Math.round(params.width / aspectRatio);
                    layoutParams.derivedHeight = true;
                }
            }
        }

        @Override
        public String toString() {
            return String.format("PercentLayoutInformation width: %f height %f, margins (%f, %f, " +
                            " %f, %f, %f, %f)", widthPercent, heightPercent,
                    marginLeftPercent, marginTopPercent, marginRightPercent, marginBottomPercent,
                    marginStartPercent, marginEndPercent);
        }

        /**
         * Fills {@code ViewGroup.MarginLayoutParams} dimensions and margins based on percentage values.
         */

        public void applyPercentMargins(View view, ViewGroup.MarginLayoutParams params, int widthHint,
                                        int heightHint) {
            applyPercentSizes(params, widthHint, heightHint);

            // Margins are saved after sizes and before any percentage overwrites them, so
            // restoreMarginLayoutParams can return the originals.
            layoutParams.leftMargin = params.leftMargin;

            layoutParams.topMargin = params.topMargin;

            layoutParams.rightMargin = params.rightMargin;

            layoutParams.bottomMargin = params.bottomMargin;
            MarginLayoutCompat.setMarginStart(layoutParams, MarginLayoutCompat.getMarginStart(params));

            MarginLayoutCompat.setMarginEnd(layoutParams, MarginLayoutCompat.getMarginEnd(params));

            // Left, right, start and end scale with the width hint, while top and bottom scale
            // with the height hint. For example, 0.1 of a 1000 px wide hint is a 100 px left
            // margin.
            if (marginLeftPercent >= 0) {
                params.leftMargin = Math.round(widthHint * marginLeftPercent);
            }
            if (marginTopPercent >= 0) {
                params.topMargin = Math.round(heightHint * marginTopPercent);
            }
            if (marginRightPercent >= 0) {
                params.rightMargin = Math.round(widthHint * marginRightPercent);
            }
            if (marginBottomPercent >= 0) {
                params.bottomMargin = Math.round(heightHint * marginBottomPercent);
            }

            boolean hasMarginSet = false;
            if (marginStartPercent >= 0) {
                MarginLayoutCompat.setMarginStart(params, Math.round(widthHint * marginStartPercent));
                hasMarginSet = true;
            }
            if (marginEndPercent >= 0) {
                MarginLayoutCompat.setMarginEnd(params, Math.round(widthHint * marginEndPercent));
                hasMarginSet = true;
            }
            // Layout direction is resolved only when a start or end margin was set and a view was
            // given.
            if (hasMarginSet && view != null) {
                MarginLayoutCompat.resolveLayoutDirection(params, ViewCompatUtils.getLayoutDirection(view));
            }
        }

        /**
         * Restores original dimensions and margins after they were changed for percentage based
         * values. Calling this method only makes sense if you previously called
         * {@link PercentLayoutInfo#applyPercentMargins}.
         */
        public void restoreMarginLayoutParams(ViewGroup.MarginLayoutParams params) {
            restoreOriginalSizes(params);

            params.leftMargin = layoutParams.leftMargin;

            params.topMargin = layoutParams.topMargin;

            params.rightMargin = layoutParams.rightMargin;

            params.bottomMargin = layoutParams.bottomMargin;
            MarginLayoutCompat.setMarginStart(params, MarginLayoutCompat.getMarginStart(layoutParams));

            MarginLayoutCompat.setMarginEnd(params, MarginLayoutCompat.getMarginEnd(layoutParams));
        }

        /**
         * Restores original dimensions after they were changed for percentage based values. Calling this
         * method only makes sense if you previously called
         * {@link PercentLayoutInfo#applyPercentSizes}.
         */
        public void restoreOriginalSizes(ViewGroup.LayoutParams params) {
            // A dimension marked derived keeps its computed value instead of the saved one. Both
            // flags are then cleared, so the next applyPercentSizes decides derivation afresh.
            if (!layoutParams.derivedWidth) {
                params.width = layoutParams.width;
            }
            if (!layoutParams.derivedHeight) {
                params.height = layoutParams.height;
            }

            layoutParams.derivedWidth = false;
            layoutParams.derivedHeight = false;
        }


    }

    /**
     * Reuses MarginLayoutParams to store width, height and all margins, including start and end,
     * plus flags for dimensions computed from the aspect ratio.
     */
    public static class PercentMarginLayoutParams extends ViewGroup.MarginLayoutParams {

        public boolean derivedWidth;
        public boolean derivedHeight;

        public PercentMarginLayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
