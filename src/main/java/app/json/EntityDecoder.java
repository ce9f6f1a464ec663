/*
 * Expands scripts packed in the p,a,c,k,e,d form. Each packed call found in the input is replaced
 * in place by its payload, with every numbered token swapped for its dictionary word and hex
 * escapes in those words decoded by HexEscapeDecoder.
 */
package app.json;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EntityDecoder {
    private static final Pattern packedPattern;

    // Unpacks scripts packed in the function(p,a,c,k,e,d) form.
    public static String unpack(String packed) {
        Matcher matcher = packedPattern.matcher(packed);
        while (matcher.find()) {
            String fullMatch = matcher.group(0);
            String unpacked = matcher.group(2);
            String dictStr = matcher.group(5);
            String[] dict = dictStr.split("\\|");
            int base = Integer.parseInt(matcher.group(3));
            // Words are substituted from the highest index down, and empty dictionary entries
            // leave their token unchanged.
            for (int c = dict.length - 1; c >= 0; c--) {
                String d = dict[c];
                if (!TextUtils.isEmpty(d)) {
                    d = HexEscapeDecoder.decodeHexEscapes(d);
                    unpacked = unpacked.replaceAll("\\b" + encodeBase36(c, base) + "\\b", d);
                }
            }
            unpacked = unpacked.replace("\\'", "'");
            packed = packed.replace(fullMatch, unpacked);
        }
        return packed;
    }

    /**
     * Writes i in the given base, giving digits above 35 as the char i % base + 29. With base 62,
     * 100 becomes "1" followed by char 67, so "1C".
     */
    private static String encodeBase36(int i, int base) {
        return (i >= base
                ? encodeBase36(i / base, base)
                : "")
                + (i % base > 35
                ? Character.toString((char) (i % base + 29))
                : Integer.toString(i % base, 36));
    }

    static {
        packedPattern =
                Pattern.compile("function\\(p,a,c,k,e,[d|r]\\)\\{(.+?)\\}\\('(.+?)',([0-9]+),([0-9]+),'(.+?)'\\.split\\('\\|'\\).*?\\)");
    }
}
