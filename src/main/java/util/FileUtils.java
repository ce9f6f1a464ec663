/*
 * File-system helpers: one makes a directory path exist, and one deletes the entries directly
 * inside a directory, optionally along with the directory itself.
 */
package util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileUtils {
    public static final FileUtils instance = new FileUtils();

    private FileUtils() {

    }

    public final boolean ensureDirectory(File directory) {
        // mkdirs also creates missing parents. An existing path counts as success without checking
        // that it is a directory.
        return directory.exists() || directory.mkdirs();
    }

    public final boolean deleteTree(File directory, boolean deleteRoot) {
        boolean childrenDeleted = deleteChildren(directory);

        if (!deleteRoot) return childrenDeleted;
        // directory.delete fails while any child remains, so the root goes only when every child
        // was removed. The OR returns true if either step deleted something.
        return directory.delete() || childrenDeleted;
    }

    public final boolean deleteChildren(File directory) {
        if (!directory.isDirectory()) return false;

        File[] files = directory.listFiles();
        // An empty listing is treated like a failed one, so an empty directory returns false and
        // the reduce below never sees an empty list.
        if (files != null && files.length == 0) files = null;

        if (files == null) return false;

        List result = new ArrayList(files.length);
        File[] children = files;
        int i = 0;
        int j = files.length;
        // Deletion goes one level deep: File.delete removes files and empty subdirectories, but a
        // non-empty subdirectory stays.
        while (i < j)
            result.add(Boolean.valueOf(children[i++].delete()));

        // True if any of the direct children was deleted.
        Iterator iterator = result.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Example: with three children where only the second deletes, the results are false, true,
        // false, which reduce to true.
        boolean anyDeleted = (Boolean) iterator.next();
        while (iterator.hasNext()) {
            boolean deleted = (Boolean) iterator.next();
            anyDeleted = anyDeleted || deleted;
        }
        return anyDeleted;
    }
}
