/*
 * Builds a flow error handler that logs causes matching the condition and rethrows all others.
 */
package app.config

import app.flow.FlowCollector

fun conditionalErrorHandler(condition: (Throwable) -> Boolean): suspend FlowCollector<*>.(Throwable) -> Unit = { cause ->
    if (condition(cause)) {
        ErrorHandling.log(cause)
    } else {
        ErrorHandling.rethrow(cause)
    }
}
