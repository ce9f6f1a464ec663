/*
 * Creates typefaces by family name in the normal style.
 */
package util;

import android.graphics.Typeface;

public final class TypefaceUtils {
    public static final TypefaceUtils instance = new TypefaceUtils();

    private TypefaceUtils() {
    }

    public final Typeface createTypeface(String typeface) {
        // Style 0 is Typeface.NORMAL, so no bold or italic is applied.
        return Typeface.create(typeface, 0);
    }

    public final Typeface getMediumTypeface() {
        return instance.createTypeface("sans-serif-medium");
    }
}
