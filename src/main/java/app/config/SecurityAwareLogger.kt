/*
 * Flow error handler that drops SecurityException causes and logs every other cause. Neither
 * branch calls rethrow.
 */
package app.config

import app.flow.FlowCollector

val SecurityAwareLogger: suspend FlowCollector<*>.(Throwable) -> Unit =
    { cause ->
        when (cause) {
            // Security exceptions are ignored.
            is SecurityException -> Unit

            else -> {
                ErrorHandling.log(cause)
            }
        }
    }
