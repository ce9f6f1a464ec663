/*
 * Turns each incoming ReadyState into a live-source location fetch and forwards only non-null
 * results downstream. Nothing is emitted while the live source is disabled.
 */
package app.location4

import event.LiveSource
import event.ReadyState
import kotlinx.coroutines.flow.FlowCollector
import platform.PlatformLocationProvider

class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: LocationRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException for any other value, so upstream must pass only ReadyState.
        value as ReadyState /*is ready*/
        val target = LiveSource
        val repository = owner.locationProvider as PlatformLocationProvider
        if (repository.isEnabled(target)) {
            val location = owner.fetchLocation(target, value)
            if (location != null) {
                downstream.emit(value = location)
            }
        }
    }
}
