/*
 * Parses HTML into a Spanned through HtmlCompat; the default bridge uses flag 0 when bit 1 of its
 * mask is set.
 */
package lg;

import android.text.Spanned;

public abstract class HtmlUtils {
    public static final Spanned fromHtml(String fromHtml, int i) {
        return androidx.core.text.HtmlCompat.fromHtml(fromHtml, i);
    }

    public static Spanned fromHtml$default(String str, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        return fromHtml(str, i);
    }
}
