package stream

import app.db2.ModeZero
import app.entity.ResolveEntity
import app.sync.runExclusive

/**
 * Builds a "months" entry of kind [ModeZero] inside the exclusive section
 * when the connectivity flag is not set and the network is connected.
 */
class CacheLoader(
    private val cache: ConnectivityTracker,
) {


    suspend fun load(): ResolveEntity? {
        val kind = ModeZero
        // If the flag is set, no check is made and null is returned at once.
        if (!cache.connectivity.get()) {
            cache.connectivity.runExclusive {
                val network = cache.network
                val isAvailable = network.isNetworkApiAvailable()
                // Same check as in CachingCollector: the resolved network must exist and be
                // connected, else transport 0 is queried.
                val isConnected = if (isAvailable) {
                    val info = network.resolveNetwork()
                    info != null && info.connected
                } else {
                    network.hasConnectedTransport(0)
                }
                if (isConnected){
                    ResolveEntity(
                        label = "months",
                        createdMillis = System.currentTimeMillis(),
                        lastModifiedMillis = System.currentTimeMillis(),
                        kind  = kind,
                    )
                } else null
            }?.also { return@load it }
        }
    // Reached when the flag is set or the network is not connected.
    return null
    }

}
