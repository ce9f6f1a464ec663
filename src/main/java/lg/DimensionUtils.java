/*
 * Converts density-independent values to pixels using the display metrics of the context's
 * resources.
 */
package lg;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class DimensionUtils {
    public static final float dipToPixels(Context context, float dipToPixels) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by the display density.
        return TypedValue.applyDimension(1, dipToPixels, context.getResources().getDisplayMetrics());
    }

    private static final float getDensity(Context context) {
        Resources res = context.getResources();
        return res.getDisplayMetrics().density;
    }

    public static final int roundDipToPixels(Context context, float roundDipToPixels) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel; for
        // example, 10.4 gives 10 and 10.5 gives 11.
        return (int) (dipToPixels(context, roundDipToPixels) + 0.5f);
    }

    public static final float scaleByDensity(Context context, float scaleByDensity) {
        // Multiplies by density directly, without rounding.
        return scaleByDensity * getDensity(context);
    }
}
