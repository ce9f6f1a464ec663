/*
 * Reserves space for and paints the theme's list divider in a RecyclerView backed by a
 * PreferenceGroupAdapter. getItemOffsets opens a gap of divider height plus spacing below a row
 * and spacing above the next, and onDrawOver paints the divider into that gap just above the
 * following row. Setters return the instance so they can be chained before the decoration is
 * attached.
 */
package app.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws dividers between preference items and around categories,
 * optionally also above the first and below the last item.
 */
public class PreferenceDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Intrinsic height of the drawable; when it is zero, or no drawable was found, both the offset
     * and draw passes do nothing.
     */
    private int dividerHeight;
    private int spacing;
    private boolean drawTopDivider = false;
    private boolean drawBottomDivider = false;
    private boolean drawBetweenItems = true;
    private boolean drawForCategories = true;

    /**
     * Reads android.R.attr.listDivider from the context's theme and recycles the typed array
     * straight away; the fetched drawable stays usable afterwards.
     */
    public PreferenceDividerDecoration(Context context) {
        final TintTypedArray styledAttrs = TintTypedArray.obtainStyledAttributes(context, null,
                new int[]{ android.R.attr.listDivider });
        divider = styledAttrs.getDrawable(0);
        styledAttrs.recycle();
        if (divider != null) {
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    public PreferenceDividerDecoration setDrawBetweenItems(boolean drawBetweenItems) {
        this.drawBetweenItems = drawBetweenItems;
        return this;
    }

    public PreferenceDividerDecoration setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || dividerHeight == 0) {
            outRect.setEmpty();
            return;
        }

        final PreferenceGroupAdapter prefAdapter = (PreferenceGroupAdapter) parent.getAdapter();
        final int totalCount = prefAdapter.getItemCount();
        final int itemIndex = parent.getChildAdapterPosition(view);
        final Preference prefItem = prefAdapter.getItem(itemIndex);

        final int top;
        final int bottom;

        // A lone row has no neighbour to separate from, so it only gets the optional edge
        // dividers.
        if (totalCount == 1) {
            top = drawTopDivider ? dividerHeight : 0;
            bottom = drawBottomDivider ? dividerHeight : 0;
        } else if (itemIndex == 0) {
            final Preference nextPrefItem = prefAdapter.getItem(itemIndex + 1);
            // With dividerHeight 2 and spacing 8, a plain first row followed by a plain row gets a
            // bottom offset of 10, whose last 2 pixels later hold the divider.
            bottom = nextPrefItem instanceof PreferenceCategory && drawForCategories
                    || (!(prefItem instanceof PreferenceCategory) && drawBetweenItems)
                            ? dividerHeight + spacing
                            : 0;
            top = drawTopDivider
                    ? dividerHeight
                    : 0;
        } else if (itemIndex == totalCount - 1) {
            final Preference prevPrefItem = prefAdapter.getItem(itemIndex - 1);
            // The last row reserves only spacing on top; the divider pixels above it come from the
            // previous row's bottom offset.
            top = prefItem instanceof PreferenceCategory && drawForCategories
                    || (!(prevPrefItem instanceof PreferenceCategory) && drawBetweenItems)
                            ? spacing
                            : 0;
            bottom = drawBottomDivider
                    ? dividerHeight
                    : 0;
        } else {
            final Preference prevPrefItem = prefAdapter.getItem(itemIndex - 1);
            final Preference nextPrefItem = prefAdapter.getItem(itemIndex + 1);
            // Continuing the example, two plain middle rows are separated by 10 + 8 = 18 pixels:
            // the row above contributes 10, this row 8, and the divider fills pixels 8 and 9 of
            // the gap.
            top = (prefItem instanceof PreferenceCategory && drawForCategories
                    || (!(prevPrefItem instanceof PreferenceCategory) && drawBetweenItems))
                    ? spacing
                    : 0;
            bottom = (nextPrefItem instanceof PreferenceCategory && drawForCategories
                    || (!(prefItem instanceof PreferenceCategory) && drawBetweenItems))
                            ? dividerHeight + spacing
                            : 0;
        }

        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || dividerHeight == 0) {
            return;
        }
        final int childLeft = parent.getPaddingLeft();
        final int childRight = parent.getWidth() - parent.getPaddingRight();
        final PreferenceGroupAdapter prefAdapter = (PreferenceGroupAdapter) parent.getAdapter();
        if (prefAdapter == null) { return; }
        final int totalCount = prefAdapter.getItemCount();

        boolean prevCategory = false;
        final int childCount = parent.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final View child = parent.getChildAt(childIndex);
            final int adapterPos = parent.getChildAdapterPosition(child);
            final Preference prefItem = prefAdapter.getItem(adapterPos);

            final boolean firstItem = adapterPos == 0;
            if (firstItem && drawTopDivider) {
                drawDividerAbove(c, childLeft, childRight, child,
                        parent.getLayoutManager().getDecoratedTop(child));
            }

            // Here any PreferenceGroup other than a PreferenceScreen counts as a category row and
            // gets a divider above unless it is adapter item 0.
            if (prefItem instanceof PreferenceGroup && !(prefItem instanceof PreferenceScreen)) {
                if (drawForCategories && !firstItem) {
                    drawDividerAbove(c, childLeft, childRight, child,
                            parent.getLayoutManager().getDecoratedTop(child));
                }
                prevCategory = true;
            } else {
                // A plain row directly below a category on screen gets no divider, so category
                // headers are not followed by one.
                if (drawBetweenItems && !prevCategory && !firstItem) {
                    drawDividerAbove(c, childLeft, childRight, child,
                            parent.getLayoutManager().getDecoratedTop(child));
                }
                prevCategory = false;
            }

            final boolean lastItem = adapterPos == totalCount - 1;
            if (lastItem && drawBottomDivider) {
                drawDividerBelow(c, childLeft, childRight, child,
                        parent.getLayoutManager().getDecoratedBottom(child));
            }
        }
    }

    /**
     * The divider's bottom edge sits at the child's decorated top minus its top margin; decorated
     * top already includes this row's top offset, which puts the divider inside the gap left by
     * the row above.
     */
    private void drawDividerAbove(Canvas c, int childLeft, int childRight, View currentChild, int yAbove) {
        yAbove -= ((RecyclerView.LayoutParams)currentChild.getLayoutParams()).topMargin;
        yAbove -= dividerHeight;
        divider.setBounds(childLeft, yAbove, childRight, yAbove + dividerHeight);
        divider.draw(c);
    }

    /**
     * The decorated bottom plus bottom margin is used as the end edge, so the divider fills the
     * last dividerHeight pixels of the bottom offset, e.g. pixels 498 and 499 when that sum is 500
     * and the height is 2.
     */
    private void drawDividerBelow(Canvas c, int childLeft, int childRight, View child, int yAbove) {
        yAbove += ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
        yAbove -= dividerHeight;
        divider.setBounds(childLeft, yAbove, childRight, yAbove + dividerHeight);
        divider.draw(c);
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero: 3 dp at density
     * 1.5 gives 4.5, stored as 4.
     */
    public PreferenceDividerDecoration setSpacingDp(Context context, float spacingDp) {
        return setSpacing(
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        spacingDp,
                        context.getResources().getDisplayMetrics()));
    }
}
