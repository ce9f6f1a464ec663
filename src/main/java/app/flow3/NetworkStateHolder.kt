package app.flow3

import app.db.expand.AbstractExpandBase
import app.db.state.DefaultState
import app.jobs.ExpandBaseContract
import app.network.NetworkStateCallback
import kotlinx.coroutines.channels.SendChannel

/**
 * One registration of ConnectivityTracker.observeNetworks: a capability change publishes changedState, a loss
 * lostState, into the flow's channel.
 */
class NetworkStateHolder(
    callbackState: DefaultState,
    defaultExpandBases: AbstractExpandBase,
    tracker: SendChannel<ExpandBaseContract>,
) {
    @JvmField val changedState: ExpandBaseContract = defaultExpandBases
    @JvmField val lostState: ExpandBaseContract = callbackState
    @JvmField val updates = NetworkUpdates(tracker)
    val callback = NetworkStateCallback(this)
}

class NetworkUpdates(private val channel: SendChannel<ExpandBaseContract>) {
    fun publish(value: ExpandBaseContract) {
        channel.trySend(value)
    }
}
