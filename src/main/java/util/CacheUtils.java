/*
 * Manages a "temp" subdirectory inside the app's external and internal cache directories.
 * getWritableCacheDirs lists those base directories, external first, keeping only those that can
 * be written. clearTempDirs empties "temp" under each of them. getWritableCacheDir creates "temp"
 * under each and returns the first one that succeeded, and getCacheFile uses that as the parent
 * for a named file. All file work goes through FileUtils.
 */
package util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CacheUtils {
    public static final CacheUtils instance = new CacheUtils();

    private CacheUtils() {
    }

    private final void clearDir(File cacheDir) {
        // Passes false, so only the directory's direct children are deleted and the directory
        // itself stays.
        FileUtils.instance.deleteTree(cacheDir, false);
    }

    private final File getTempDir(File baseDir) {
        return new File(baseDir, "temp");
    }

    private final List getWritableCacheDirs(Context context) {

        // getExternalCacheDir can return null when shared storage is unavailable; listOfNotNull
        // drops nulls and keeps external before internal.
        Iterable elements = (Iterable) kotlin.collections.CollectionsKt.listOfNotNull(new File[]{context.getExternalCacheDir(), context.getCacheDir()});
        List result = new ArrayList();
        Iterator iterator = (Iterator) elements.iterator();

        while (iterator.hasNext()) {
            Object element = (Object) ((File) iterator.next());
            File file = (File) element;
            if (file.canWrite()) {
                result.add(element);
            }
        }

        return result;

    }

    public final void clearTempDirs(Context context) {

        Iterable cacheDirs = (Iterable) getWritableCacheDirs(context);

        List result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(cacheDirs, 10));

        Iterator iterator = (Iterator) cacheDirs.iterator();

        while (iterator.hasNext()) {
            File element = (File) iterator.next();

            result.add(instance.getTempDir(element));

        }

        Iterator tempDirs = ((Iterable) result).iterator();

        while (tempDirs.hasNext()) {
            File tempDir = (File) tempDirs.next();

            // The result of each deletion is ignored. A base directory with no "temp" child makes
            // deleteChildren return false, and nothing else happens.
            instance.clearDir(tempDir);
        }

    }

    public final File getWritableCacheDir(Context context) {
        Iterable elements = (Iterable) getWritableCacheDirs(context);
        List result = new ArrayList();
        Iterator iterator = (Iterator) elements.iterator();

        while (iterator.hasNext()) {
            Object element = (Object) ((File) iterator.next());
            // createTempDir runs for every writable base, so "temp" is made under both even though
            // only the first is returned.
            File file = instance.createTempDir((File) element);
            if (file != null) {
                result.add(file);
            }
        }

        // Null when no base directory could hold a "temp" directory; when both can, the external
        // one wins.
        return (File) kotlin.collections.CollectionsKt.firstOrNull((List) result);
    }

    public final File createTempDir(File baseDir) {
        File tempDir = getTempDir(baseDir);
        // Null signals failure; ensureDirectory also returns true when the path already exists.
        if (!FileUtils.instance.ensureDirectory(tempDir)) {
            tempDir = null;
        }

        return tempDir;
    }

    public final File getCacheFile(Context context, String name) {
        // When getWritableCacheDir returns null, File(File, String) uses name alone as a relative
        // path.
        return new File(getWritableCacheDir(context), name);
    }
}
