/*
 * Resolves attributes against a Context's current theme.
 */
package lg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeUtils {
    public static final int resolveAttributeData(Context resolveAttributeData, int resolveAttr) {
        TypedValue data = new TypedValue();
        // With resolveRefs set to true, references are followed, so data holds the final resolved
        // value.
        resolveAttributeData.getTheme().resolveAttribute(resolveAttr, data, true);
        return data.data;
    }

    public static final int resolveColorAttr(Context resolveColorAttr, int i) {
        // The resolved value of attribute i is used as a style resource, and i is then read from
        // that style. A missing color gives -1, and the TypedArray is recycled after the read.
        TypedArray obtainStyledAttributes = resolveColorAttr.obtainStyledAttributes(resolveAttributeData(resolveColorAttr, i), new int[]{i});
        int color = obtainStyledAttributes.getColor(0, -1);
        obtainStyledAttributes.recycle();
        return color;
    }
}
