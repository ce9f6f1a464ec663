/*
 * Runs loadContent on the IO dispatcher inside the loader's main scope and passes its result to
 * complete back on that scope. Any exception it throws reaches fail through the handler installed
 * on the launched coroutine.
 */
package app.loader

import garnorix.models.ExtractResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ScopedLoader : LoaderBase() {
    private var job: Job? = null
    private val exceptionHandler = LoadExceptionHandler()

    /* Routes uncaught failures of the load coroutine to fail() */
    protected inner class LoadExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@ScopedLoader.fail(exception)
        }
    }

    override fun execute(url: String, title: String) {
        // Once a job has been launched, later calls do nothing, so at most one load runs per
        // loader.
        if (job != null)
            return

        job = scope.launch(exceptionHandler) {
            val result = withContext(Dispatchers.IO) {
                loadContent(url, title)
            }
            // withContext has returned to the scope's main dispatcher here, so the callback runs
            // on the main thread.
            complete(result)
        }
    }

    protected abstract fun loadContent(url: String, title: String): ExtractResult
}
