package app.json;

import Fe.i_2;
import Fe.k_2;
import Fe.o_2;

import app.util.RegexExtensionsKt;

import java.util.Iterator;

public final class HexEscapeDecoder {
    private static final k_2 hexPattern;
    public static final HexEscapeDecoder instance;

    /**
     * Replaces every \xHH escape found in the input with a string built from that byte.
     */
    public static final String decodeHexEscapes(String input) {
        Iterator matches = k_2.e(hexPattern, input, 0, 2, null).iterator();
        String output = input;

        while (matches.hasNext()) {
            i_2 match = (i_2) matches.next();
            String escape = RegexExtensionsKt.getGroupValue(match, 0);
            // Group 0 is the whole escape and group 1 the two hex digits; a missing group skips
            // the match.
            if (escape == null) {
                continue;
            }
            String hex = RegexExtensionsKt.getGroupValue(match, 1);
            if (hex == null) {
                continue;
            }
            byte[] bytes = {Byte.parseByte(hex, Fe.a_2.a(16))};
            output = o_2.F(output, escape, new String(bytes, Fe.d_2.b), false, 4, null);
        }

        return output;
    }

    private HexEscapeDecoder() {
    }

    static {
        instance = new HexEscapeDecoder();
        hexPattern = new k_2("\\\\x([0-9a-fA-F]{2})");
    }
}
