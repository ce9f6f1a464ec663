/*
 * Decides whether this process should ask the repository for a name, and fetches it when allowed.
 * resolveName takes the skip decision as a parameter and returns null when it is set.
 */
package app.storage

import android.content.Context
import app.process.ProcessChecker
import app.repository.SyncRepository
import env.BuildEnvironment
import outcome.valueOrNull

object NameResolver {

    /** Cached result of the main-process check, filled on first use. */
    @Volatile
    @JvmField
    var mainProcessCache: Boolean? = null

    @JvmField
    val forceSkip: Boolean = false

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // Reads the volatile field once. Two threads can still both miss the cache and run
        // ProcessChecker before either stores its result.
        val cached = mainProcessCache
        val isMain: Boolean
        if (cached != null) {
            isMain = cached
        } else {
            isMain = ProcessChecker.isMainProcess(context)
            mainProcessCache = isMain
        }
        return isMain
    }

    @JvmStatic
    fun shouldSkip(context: Context): Boolean {
        // Short-circuits: in a test environment or with forceSkip set, the process check never
        // runs and the cache stays empty.
        return BuildEnvironment.isTestEnvironment() || forceSkip || !isMainProcess(context)
    }

    suspend fun resolveName(context: Context, skip: Boolean): String? {
        if (skip) {
            return null
        }
        // A failed refresh becomes null through valueOrNull, and so does a successful one whose
        // info has no name.
        val info = SyncRepository.getInstance(context).refresh().valueOrNull()
        return info?.name
    }
}
