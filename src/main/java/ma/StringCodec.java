package ma;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the Base64 class and key names the SDK keeps out of plain sight.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
