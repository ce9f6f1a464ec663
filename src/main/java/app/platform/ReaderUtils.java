/*
 * Reads UTF-8 lines from an okio source, trimming each one and skipping the blank ones.
 * countLinesUntil builds on readNonBlankLine to count lines up to and including the first line a
 * predicate accepts.
 */
package app.platform;

import kotlin.jvm.functions.Function2;

public abstract class ReaderUtils {
    public static final String readNonBlankLine(okio.BufferedSource source) throws java.io.IOException {
        String line;
        do {
            line = source.readUtf8Line();
            if (line != null) {
                // Trimming happens before the emptiness test, so lines holding only whitespace are
                // skipped too; end of input returns null.
                line = kotlin.text.StringsKt.trim((CharSequence) line).toString();
            } else {
                return null;
            }
        } while (line.length() == 0);
        return line;
    }

    public static final int countLinesUntil(okio.BufferedSource source, Function2 function2) throws java.io.IOException {
        int count = 0;
        while (true) {
            String readNonBlankLine = readNonBlankLine(source);
            if (readNonBlankLine == null) {
                return count;
            }
            int next = count + 1;
            // The predicate gets the line and its zero-based index. If it accepts the third
            // non-blank line (index 2), the result is 3; if nothing matches, the total number of
            // non-blank lines is returned.
            if (((Boolean) function2.invoke(readNonBlankLine, Integer.valueOf(count))).booleanValue()) {
                return next;
            }
            count = next;
        }
    }
}
