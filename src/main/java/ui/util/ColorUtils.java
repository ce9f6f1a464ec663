/*
 * Color helpers for MaterialDialog: one replaces a color's alpha, the others resolve colors
 * through MDUtil using the dialog's context, and each $default variant nulls the arguments that
 * its bitmask selects.
 */
package ui.util;

import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ColorUtils {

    /**
     * Scales alpha from 0–1 to 0–255 with truncation, so 0.5 gives 127, and keeps red, green and
     * blue unchanged.
     */
    public static final int withAlpha(int color, float alpha) {
        return Color.argb(
                (int) (255 * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    public static final int resolveAttrInt(MaterialDialog attr, Integer typedValue, Integer defRes, Function0 defaultValue) {
        return MDUtil.INSTANCE.resolveColor(attr.getContext(), typedValue, defRes, defaultValue);
    }

    /**
     * Bit 1 of i drops typedValue, bit 2 drops defRes and bit 4 drops defaultValue, so i = 5 keeps
     * only defRes.
     */
    public static int resolveAttrInt$default(MaterialDialog c_23, Integer typedValue, Integer typedValue2, Function0 function0, int i, Object obj) {
        return resolveAttrInt(c_23, (i & 1) == 0 ? typedValue : null, (i & 2) != 0 ? null : typedValue2, (i & 4) != 0 ? null : function0);
    }

    public static final int[] resolveIntArray(MaterialDialog theme, int[] intOpt, Function1 attrs) {
        return MDUtil.INSTANCE.resolveColors(theme.getContext(), intOpt, attrs);
    }

    /**
     * Only bit 2 of i is checked, and it nulls the lambda; intOpt is always passed through.
     */
    public static int[] resolveIntArray$default(MaterialDialog c_23, int[] intOpt, Function1 function1, int i, Object obj) {
        return resolveIntArray(c_23, intOpt, (i & 2) != 0 ? null : function1);
    }

}
