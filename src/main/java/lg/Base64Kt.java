/*
 * Wrappers over android.util.Base64 with default-argument bridges. When bit 1 of the mask is set,
 * flags becomes 0, which is Base64.DEFAULT, before delegating.
 */
package lg;

import android.util.Base64;

public abstract class Base64Kt {
    public static final byte[] decodeBase64(String decodeBase64, int flags) {
        return Base64.decode(decodeBase64, flags);
    }

    public static byte[] decodeBase64$default(String str, int flags, int mask, Object obj) {
        if ((mask & 1) != 0) {
            flags = 0;
        }
        return decodeBase64(str, flags);
    }

    public static final String encodeBase64(byte[] encodeBase64, int flags) {
        return Base64.encodeToString(encodeBase64, flags);
    }

    /**
     * Same bridge as for decoding; the trailing Object argument is ignored.
     */
    public static String encodeBase64$default(byte[] bytes, int flags, int mask, Object obj) {
        if ((mask & 1) != 0) {
            flags = 0;
        }
        return encodeBase64(bytes, flags);
    }
}
