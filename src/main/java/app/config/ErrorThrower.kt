/*
 * Flow error handler that passes every cause to ErrorHandling.rethrow and nothing else.
 */
package app.config

import app.flow.FlowCollector

val ErrorThrower: suspend FlowCollector<*>.(Throwable) -> Unit =
    { cause ->
        ErrorHandling.rethrow(cause)
    }
