package app.connection

import app.status.Duration

/** Answers whether the device is connected now (app.flow3.ConnectivityTracker). */
interface ConnectionProvider {
    fun connectionType(): Duration
}
