/*
 * Checks whether a file starts with the two bytes held in gzipMagic.
 */
package util;

import files.FileBytes;

import java.io.File;
import java.util.Arrays;

public final class GzipChecker {
    public static final GzipChecker instance = new GzipChecker();

    private static final byte[] gzipMagic = new byte[]{31, -117};

    private GzipChecker() {
    }

    public final boolean isGzip(File file) {
        boolean res = false;
        try {
            byte[] header = FileBytes.instance.readBytes(file, 2, false);
            // Any read error yields false. So does a header that is not exactly those two bytes,
            // since Arrays.equals also compares lengths.
            res = Arrays.equals(gzipMagic, header);
        } catch (Exception e) {}
        return res;
    }
}
