/*
 * Converts density-independent pixels to pixels using the view's display metrics, for example 8 dp
 * at density 2.0 gives 16.0 px.
 */
package ui.util;

import android.util.TypedValue;
import android.view.View;

public abstract class DimensionUtils {

    public static final float dpToPx(View res, int dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (float) dp,
                res.getResources().getDisplayMetrics()
        );
    }

}
