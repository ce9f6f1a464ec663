/*
 * Formats each byte of an array with a pattern from resources and joins the pieces in order; an
 * empty array yields an empty string.
 */
package app.component;

import java.util.Arrays;

import res.ResourceStrings;

public abstract class ByteFormatter {
    public static final String toHex(byte[] bArr) {
        String str = "";
        for (byte b : bArr) {
            String format = ResourceStrings.get("collapsed");
            Object[] args = {Byte.valueOf(b)};
            String formatted = String.format(format, Arrays.copyOf(args, 1));
            str = str + formatted;
        }
        return str;
    }
}
