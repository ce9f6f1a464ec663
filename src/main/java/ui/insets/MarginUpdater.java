/*
 * Writes view margins only when they differ from the current ones.
 */
package ui.insets;

import android.view.ViewGroup;

public abstract class MarginUpdater {
    public static final boolean setMarginsIfChanged(ViewGroup.MarginLayoutParams layoutParams, int start, int top, int end, int bottom) {
        // start and end are compared with, and written to, the left and right margins. Returning
        // false tells the caller nothing changed.
        if (start == layoutParams.leftMargin && top == layoutParams.topMargin && end == layoutParams.rightMargin && bottom == layoutParams.bottomMargin) {
            return false;
        }
        layoutParams.setMargins(start, top, end, bottom);
        return true;
    }
}
