/*
 * Builds a flow chain from the monitor's permission states through provider status, provider
 * state, a ready filter and location mapping. It collects the chain into ReadyLocationCollector,
 * with errors passed to FlowErrorHandler.
 */
package app.location4

import errors.FlowErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import monitor.LocationMonitor
import monitor.PermissionStateFlow
import monitor.ProviderStatusFlow
import platform.PlatformLocationProvider
import platform.ProviderStateFlow

class StatusCoroutine(private val owner: LocationRepository) {
    suspend fun run() {
        val repository = owner.locationProvider as PlatformLocationProvider
        val repositoryImpl = repository.monitor as LocationMonitor
        // An unsupported monitor starts the chain from emptyFlow, so no permission states feed the
        // wrappers.
        val flow = when (repositoryImpl.isSupported()) {
            true -> {
                PermissionStateFlow(repositoryImpl.permissionStates)
            }
            else -> {
                emptyFlow()
            }
        }
        val statuses = ProviderStatusFlow(flow)
        val states = ProviderStateFlow(statuses)
        val ready = ReadyFilterFlow(states)
        LocationMappingFlow(ready, owner).catch(FlowErrorHandler(null)).collect(ReadyLocationCollector(owner))
    }
}
