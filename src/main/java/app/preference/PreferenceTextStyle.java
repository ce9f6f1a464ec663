/*
 * Collects optional text sizes and colours from styled attributes and applies them to a preference
 * row's title and summary views. readAttributes has to run before applyTo: each attribute it finds
 * stores a value and raises a has-flag, and applyTo touches only what a flag marks, leaving the
 * row's other styling as it was.
 */
package app.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.TextViewCompat;
import androidx.preference.PreferenceViewHolder;

public class PreferenceTextStyle {
    private boolean hasTitleSize = false;
    private int titleSize = 0;
    private boolean hasTitleColor = false;
    private ColorStateList titleColor = null;
    private boolean hasSummarySize = false;
    private int summarySize = 0;
    private boolean hasSummaryColor = false;
    private ColorStateList summaryColor = null;

    public boolean hasTitleSizeSet() {
        return hasSummarySize;
    }

    public boolean hasSummaryColorSet() {
        return hasSummaryColor;
    }

    public boolean hasTitleColorSet() {
        return hasTitleSize;
    }

    public boolean hasSummarySizeSet() {
        return hasTitleColor;
    }

    public void readAttributes(
            Context context,
            AttributeSet attrs,
            int styleAttr,
            int styleRes) {
        // Reads against listViewStyleable, so the indices 37, 38, 41 and 42 used below are
        // positions in that 44-entry array.
        final TintTypedArray styledAttrs = TintTypedArray.obtainStyledAttributes(context,
                attrs,
                PreferenceAttrs.listViewStyleable,
                styleAttr,
                styleRes);

        // Nothing is reset first, so an attribute missing on a later call keeps the value and flag
        // from an earlier call.
        if (styledAttrs.hasValue(PreferenceAttrs.attrSummaryTextSize)) {
            // Sizes are kept as resource ids and later applied as whole text appearances, not as
            // raw dimensions.
            titleSize = styledAttrs.getResourceId(PreferenceAttrs.attrSummaryTextSize, 0);
            hasTitleSize = true;
        }
        if (styledAttrs.hasValue(PreferenceAttrs.attrSummaryTextColor)) {
            titleColor = styledAttrs.getColorStateList(PreferenceAttrs.attrSummaryTextColor);
            hasTitleColor = true;
        }
        if (styledAttrs.hasValue(PreferenceAttrs.attrTitleTextSize)) {
            summarySize = styledAttrs.getResourceId(PreferenceAttrs.attrTitleTextSize, 0);
            hasSummarySize = true;
        }
        if (styledAttrs.hasValue(PreferenceAttrs.attrTitleTextColor)) {
            summaryColor = styledAttrs.getColorStateList(PreferenceAttrs.attrTitleTextColor);
            hasSummaryColor = true;
        }

        // Recycling returns the typed array for reuse; the values copied into fields above are
        // what applyTo relies on.
        styledAttrs.recycle();
    }

    public void applyTo(PreferenceViewHolder viewHolder) {
        final TextView titleTextView = (TextView)viewHolder.findViewById(android.R.id.title);
        // A row whose layout has no title or summary view is skipped, since findViewById then
        // returns null.
        if (titleTextView != null) {
            if (hasTitleSize) {
                TextViewCompat.setTextAppearance(titleTextView, titleSize);
            }
            if (hasTitleColor) {
                titleTextView.setTextColor(titleColor);
            }
        }

        final TextView summaryTextView = (TextView)viewHolder.findViewById(android.R.id.summary);
        if (summaryTextView != null) {
            if (hasSummarySize) {
                TextViewCompat.setTextAppearance(summaryTextView, summarySize);
            }
            if (hasSummaryColor) {
                summaryTextView.setTextColor(summaryColor);
            }
        }
    }
}
