package app.flow3

import app.jobs.ExpandBaseContract
import kotlinx.coroutines.flow.Flow

/** The VPN network flow of ConnectivityTracker. */
class VpnObserver(flow: Flow<ExpandBaseContract>) : Flow<ExpandBaseContract> by flow
