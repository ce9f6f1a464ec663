package app.platform;

import java.util.List;

public abstract class StringUtils {
    public static final List splitExactly(CharSequence charSequence, char delimiter, int count) {
        if (count < 1) {
            throw new IllegalArgumentException("Invalid count value");
        }
        List parts = kotlin.text.StringsKt.split(charSequence, new char[]{delimiter}, false, count);
        // Null unless the result holds exactly count parts; a count below 1 throws earlier.
        if (parts.size() != count) {
            return null;
        }
        return parts;
    }

    /** The string with the suffix added, unless it already ends with it; null stays null. */
    public static String appendIfMissing(String str, String suffix) {
        if (str == null || str.endsWith(suffix)) {
            return str;
        }
        return str + suffix;
    }

    /** False for a null string. */
    public static boolean startsWith(String str, String prefix) {
        return str != null && str.startsWith(prefix);
    }

    /** Two nulls are equal; a null and a string are not. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
