package files;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class FileBytes {
    public static final FileBytes instance = new FileBytes();

    private FileBytes() {
    }

    /**
     * Reads up to count bytes from the start of the file; a shorter file gives fewer bytes, or an
     * EOFException when exact is set.
     */
    public final byte[] readBytes(File file, int count, boolean exact) throws IOException {
        byte[] buffer = new byte[count];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            while (read < count) {
                int n = in.read(buffer, read, count - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        if (read < count && exact) {
            throw new EOFException(file.getPath());
        }
        return read < count ? Arrays.copyOf(buffer, read) : buffer;
    }
}
