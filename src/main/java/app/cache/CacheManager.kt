package app.cache

import app.renrorex.common.CommonApplication
import java.io.File

/**
 * Keeps the app's cache folder below a size limit, deleting the least recently modified files
 * first.
 */
object CacheManager {
    const val MAX_CACHE_BYTES = 50L * 1024 * 1024

    fun trim(maxBytes: Long = MAX_CACHE_BYTES) {
        val files = CommonApplication.appInstance.cacheDir.walkBottomUp().filter(File::isFile).toList()
        var total = files.sumOf(File::length)
        for (file in files.sortedBy(File::lastModified)) {
            if (total <= maxBytes) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }
}
