/*
 * File helpers that report the outcome as a boolean and count an already satisfied state, such as
 * an existing file or directory, as success.
 */
package lg;

import java.io.File;

public abstract class FileUtils {
    public static final boolean createFileIfAbsent(File file) {
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean deleteIfExists(File file) {
        return !file.exists() || file.delete();
    }

    public static final boolean ensureDirectory(File ensureDirectory) {
        return ensureDirectory.exists() || ensureDirectory.mkdirs();
    }
}
