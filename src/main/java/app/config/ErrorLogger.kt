/*
 * Flow error handler that passes every cause to ErrorHandling.log and nothing else.
 */
package app.config

import app.flow.FlowCollector

val ErrorLogger: suspend FlowCollector<*>.(Throwable) -> Unit = { cause ->
    ErrorHandling.log(cause)
}
