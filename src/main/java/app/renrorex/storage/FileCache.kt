/*
 * Wraps a disk cache that is opened lazily in the given directory with the given size limit.
 * Subclasses decide how any key object becomes the string key used in the cache.
 */
package app.renrorex.storage

import diskcache.DiskCache
import java.io.File

abstract class FileCache(
    private val directory: File,
    maxSize: Long
) {
    /**
     * Opening waits until the first get or put, so constructing a subclass does not touch the
     * disk.
     */
    private val cacheLazy = lazy {
        DiskCache.open(directory, maxSize)
    }

    private val cache by cacheLazy

    protected abstract fun keyOf(key: Any): String

    fun getFile(key: Any): File? {
        return cache.get(keyOf(key))
    }

    fun requireFile(key: Any): File {
        // Throws IllegalArgumentException when the cache holds no file for the key.
        return requireNotNull(getFile(key))
    }

    // Files that already live directly in the cache directory are not stored again.
    fun putFile(key: Any, file: File): File? {
        return if (file.parentFile == directory) {
            null
        } else {
            cache.put(keyOf(key), file)
        }
    }
}
