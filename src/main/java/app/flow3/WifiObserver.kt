package app.flow3

import app.jobs.ExpandBaseContract
import kotlinx.coroutines.flow.Flow

/** The Wi-Fi network flow of ConnectivityTracker. */
class WifiObserver(flow: Flow<ExpandBaseContract>) : Flow<ExpandBaseContract> by flow
