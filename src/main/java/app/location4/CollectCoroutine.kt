/*
 * Runs a flow started by LocationEmitter into LocationCollector, with flow errors handed to
 * FlowErrorHandler.
 */
package app.location4

import errors.FlowErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CollectCoroutine(private val owner: LocationRepository) {
    suspend fun run() {
        flow(LocationEmitter(owner, null)).catch(FlowErrorHandler(null)).collect(LocationCollector(owner))
    }
}
