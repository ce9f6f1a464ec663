package scan

import app.cache.CachedScan

/** The last Wi-Fi scan kept for app.broadcast.ScanRepository.awaitLatest; shared across threads. */
object ScanCacheHolder {
    @Volatile
    var cached: CachedScan? = null
}
