package app.flow3

import app.jobs.ExpandBaseContract
import kotlinx.coroutines.flow.Flow

/** The cellular network flow of ConnectivityTracker. */
class CellularObserver(flow: Flow<ExpandBaseContract>) : Flow<ExpandBaseContract> by flow
