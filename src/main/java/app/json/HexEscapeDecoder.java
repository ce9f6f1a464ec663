/*
 * Turns \xHH escapes in a string into characters. The two hex digits of each match become one
 * byte, decoded as UTF-8, and every copy of that escape text in the output is replaced. So
 * "\x41\x41" becomes "AA" on the first match, and the second match finds nothing left to replace.
 */
package app.json;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.util.RegexExtensionsKtKt;

import java.util.Iterator;

public final class HexEscapeDecoder {
    private static final Regex hexPattern;
    public static final HexEscapeDecoder instance;

    public static final String decodeHexEscapes(String input) {
        Iterator matches = hexPattern.findAll(input, 0).iterator();
        String output = input;

        while (matches.hasNext()) {
            MatchResult match = (MatchResult) matches.next();
            // Group 0 is the whole escape text and group 1 its two hex digits; a null group skips
            // the match.
            String escape = RegexExtensionsKtKt.getGroupValue(match, 0);
            if (escape == null) {
                continue;
            }
            String hex = RegexExtensionsKtKt.getGroupValue(match, 1);
            if (hex == null) {
                continue;
            }
            byte[] bytes = {Byte.parseByte(hex, kotlin.text.CharsKt.checkRadix(16))};
            output = StringsKt.replace(output, escape, new String(bytes, kotlin.text.Charsets.UTF_8), false);
        }

        return output;
    }

    private HexEscapeDecoder() {
    }

    static {
        instance = new HexEscapeDecoder();
        hexPattern = new Regex("\\\\x([0-9a-fA-F]{2})");
    }
}
