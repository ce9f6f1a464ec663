package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import source.Loader
import source.SourceFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Runs the elvatro SDK's jobs on one of its scopes (factories.LazyServices). */
object JobRunner {
    @JvmField
    var sourceFactory: SourceFactory? = null

    /** [mask] is the default-argument mask of the launch the caller was built against; the context defaults when null. */
    @JvmStatic
    fun runJob(scope: CoroutineScope, context: CoroutineContext?, job: Loader, @Suppress("UNUSED_PARAMETER") mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { job.run() }
}
