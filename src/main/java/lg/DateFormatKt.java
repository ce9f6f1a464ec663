/*
 * Formats a Date with a pattern and Locale, using a new SimpleDateFormat on each call, so no
 * formatter is shared between threads.
 */
package lg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatKt {
    public static final String formatDate(Date formatDate, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(formatDate);
    }

    public static String formatDate$default(Date date, String pattern, Locale locale, int i, Object obj) {
        // Bit 2 marks the locale as omitted, and it then falls back to Locale.getDefault().
        if ((i & 2) != 0) {
            locale = Locale.getDefault();
        }
        return formatDate(date, pattern, locale);
    }
}
