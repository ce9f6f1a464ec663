package stream

import app.db.expand.EmptyValue
import app.db2.ModeZero
import app.entity.ResolveEntity
import app.flow.FlowCollector
import app.mapping.PlatformMapper
import app.sync.runExclusive

/**
 * Flow collector that maps each item to its kind and, unless the kind is
 * [ModeZero] while the connectivity flag is set, builds a "months" entry
 * inside the exclusive section when the network is connected.
 *
 * Non-null entries are passed downstream.
 */
class CachingCollector(
    private val downstream: FlowCollector<Any?>,
    private val cache: ConnectivityTracker,
) : FlowCollector<EmptyValue> {

    override suspend fun emit(item: EmptyValue) {
        val kind = PlatformMapper.resolveKind(item)
        // ModeZero items are skipped only while the connectivity flag is set; every other kind
        // always takes the check.
        if (kind !is ModeZero || !cache.connectivity.get()) {
            cache.connectivity.runExclusive {
                val network = cache.network
                val isAvailable = network.isNetworkApiAvailable()
                // Without the newer network API, falls back to asking whether transport 0 is
                // connected.
                val isConnected = if (isAvailable) {
                    val info = network.resolveNetwork()
                    info != null && info.connected
                } else {
                    network.hasConnectedTransport(0)
                }
                // When not connected the block yields null, so nothing is emitted downstream.
                if (isConnected){
                    ResolveEntity(
                        label = "months",
                        createdMillis = System.currentTimeMillis(),
                        lastModifiedMillis = System.currentTimeMillis(),
                        kind  = kind,
                    )
                } else null
            }?.let { downstream.emit(it) }
        }
    }

}
