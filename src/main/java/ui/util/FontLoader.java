/*
 * Loads a Typeface for a MaterialDialog from either a font resource id or a theme attribute that
 * points to one. Both paths use loadTypefaceSafely, so a failed load yields null rather than an
 * exception.
 */
package ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;

public abstract class FontLoader {

    public static final Typeface loadFont(MaterialDialog info, Integer nameId, Integer nameRes) {
        int resId;
        // The pair is validated first, and a direct nameId takes priority over the attribute.
        MDUtil.INSTANCE.assertOneSet("font", nameRes, nameId);
        if (nameId != null) {
            return loadTypefaceSafely(info.getContext(), nameId.intValue());
        }
        if (nameRes == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        int resId2 = nameRes.intValue();
        Context resource = info.getContext();
        Resources.Theme standardAttributes = resource.getTheme();
        TypedArray array = standardAttributes.obtainStyledAttributes(new int[]{resId2});
        try {
            resId = array.getResourceId(0, 0);
            // An attribute that the theme does not set resolves to 0, so there is no font and null
            // is returned.
            if (resId == 0) {
                return null;
            }
            return loadTypefaceSafely(info.getContext(), resId);
        } finally {
            array.recycle();
        }
    }

    /**
     * Bit 1 of i nulls nameId and bit 2 nulls nameRes.
     */
    public static Typeface loadFont$default(MaterialDialog c_23, Integer defMessage, Integer num, int i, Object num2) {
        return loadFont(c_23, (i & 1) != 0 ? null : defMessage, (i & 2) != 0 ? null : num);
    }

    /**
     * Catches any Throwable, such as a missing resource, prints it and returns null.
     */
    private static final Typeface loadTypefaceSafely(Context id, int id2) {
        try {
            return ResourcesCompat.getFont(id, id2);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

}
