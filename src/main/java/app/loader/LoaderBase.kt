/*
 * Base lifecycle for a one-shot load. start records the url and title and hands them to the
 * subclass's execute, which is expected to end in complete or fail. complete delivers to the
 * callback at most once and never after cancel. Both complete and cancel cancel the shared scope
 * and drop the callback, so the callback must be set before start and an instance cannot be
 * restarted.
 */
package app.loader

import garnorix.models.ExtractResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger

abstract class LoaderBase {
    /**
     * Set by cancel and never cleared, so a cancelled loader neither starts nor delivers.
     */
    private var cancelled = false
    private var finished = false
    private var callback: ((ExtractResult, String?, String?) -> Unit)? = null
    private var url: String? = null
    private var title: String? = null
    protected abstract fun execute(url: String, title: String)
    /**
     * Created on first access, so even clearScope on an unused loader creates the scope and then
     * cancels it.
     */
    protected val scope: CoroutineScope by lazy { MainScope() }

    protected val logger
        get() = Logger.tag("Garnorix")


    fun cancel() {
        cancelled = true
        onCancelled()
    }

    protected fun fail(e: Throwable) {
        logError(e)
        complete(ExtractResult(e))
    }

    protected fun complete(result: ExtractResult) {
        // Captured before clearScope nulls the field, so the callback can still be invoked below.
        val cb = callback

        clearScope()

        /* Deliver only once, and never after cancel */
        if (!cancelled && !finished) {

            if (result.hasErrors()) {
                extractErrors(result)
            }

            cb?.invoke(result, url, title)
            finished = true

        }
    }

    protected fun logError(e: Throwable) {
        logger.error(
            e,
            "${javaClass.name}: Exception thrown"
        )
    }

    /**
     * Returns false and does nothing once the loader has been cancelled or has delivered a result.
     */
    fun start(url: String, title: String): Boolean {
        if (!cancelled && !finished) {
            this.title = title
            this.url = url

            execute(url, title)

            return true
        }

        return false
    }

    open protected fun onCancelled() {
        clearScope()
    }

    open protected fun clearScope() {
        scope.cancel()
        callback = null
    }

    open protected fun extractErrors(result: ExtractResult): List<Throwable> {
        val errors = result.errors()

        return errors.toList()
    }

    fun setCallback(result: (result: ExtractResult, url: String?, title: String?) -> Unit) {
        this.callback = result
    }

}
