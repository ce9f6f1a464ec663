/*
 * Parses comma-separated text such as "1, 2,3" into a list of Long values, trimming whitespace
 * around each token.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public final class LongListParser {
    public static ArrayList parseLongList(String input) {
        char[] comma = new char[]{','};
        List tokens = kotlin.text.StringsKt.split(input, comma, false, 0);
        String[] tokenArray = (String[])tokens.toArray(new String[0]);
        ArrayList typed = new ArrayList(tokenArray.length);
        for (String token : tokenArray) {
            // An empty token, as from "" or a trailing comma, or a non-numeric one makes parseLong
            // throw NumberFormatException.
            long parsed = Long.parseLong(kotlin.text.StringsKt.trim((CharSequence) token).toString());
            typed.add(parsed);
        }
        return typed;
    }
}
