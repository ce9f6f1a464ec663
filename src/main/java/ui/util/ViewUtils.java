/*
 * View helpers for visibility checks, layout direction, text alignment and inflation. A Button
 * counts as visible only when it is VISIBLE and has non-blank text.
 */
package ui.util;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.text.StringsKt;

public abstract class ViewUtils {

    public static final boolean isNotVisibleOrEmpty(View response) {
        return !isEffectivelyVisible(response);
    }

    public static final boolean isRtl(View bool) {
        Configuration config = bool.getResources().getConfiguration();
        // 1 is Configuration.LAYOUT_DIRECTION_RTL.
        return config.getLayoutDirection() == 1;
    }

    // A button also counts as invisible when its text is blank
    public static final boolean isEffectivelyVisible(View of) {
        if (of instanceof Button) {
            Button ifButton = (Button) of;

            if(ifButton.getVisibility() != View.VISIBLE) {
                return false;
            }

            // Whitespace-only text such as "  " counts as blank, so that button is treated as
            // hidden.
            return StringsKt.isBlank(StringsKt.trim(ifButton.getText())) == false;
        }

        return of.getVisibility() == View.VISIBLE;
    }

    public static final void alignEnd(TextView view) {
        // Setting both text alignment and gravity puts the text at the end edge, which flips with
        // layout direction, and centres it vertically.
        view.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);
        view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public static final void alignStart(TextView view) {
        view.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public static final Object inflateView(ViewGroup list, int resId, ViewGroup object) {
        LayoutInflater inflater = LayoutInflater.from(list.getContext());

        // With attachToRoot false the parent only supplies layout params, and the caller must add
        // the returned view itself.
        return inflater.inflate(resId, object, false);
    }

    public static Object inflateView$default(ViewGroup viewGroup, int resId, ViewGroup object, int i, Object obj) {
        // When mask bit 2 is set, the inflating group also serves as the parent for layout params.
        return inflateView(viewGroup, resId, ((i & 2) != 0 ? viewGroup : object));
    }

}
