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
}
