/*
 * Decides whether a trigger fires by reading the live connection state from the shared connection
 * monitor and checking it against the configured condition, with one branch per TriggerType2
 * value. Results follow the monitor at call time, and the event only supplies an SSID for
 * matching. The reported state is fixed at construction, and equals and hashCode cover the
 * condition, context, derived state and matcher.
 */
package com.welnevo

/*
 * Checks the current connection state (and, for CONNECTED_TO_SSID, the current SSID)
 * against the configured trigger type.
 */
internal class ConnectionStateTrigger(
    val connectionState: TriggerType2,
    private val connectivityContext: ConnectivityContext,
    val ssidMatcher: SsidMatcher?
) : Trigger(connectivityContext) {

    override fun isTriggered(connectionEvent: ConnectionEvent): Boolean = when (connectionState) {
        TriggerType2.CONNECTED -> connectivityContext.connectionMonitor.currentConnectionState() == ConnectionState.CONNECTED
        TriggerType2.CONNECTED_TO_SSID -> {
            // Without a matcher an SSID trigger never fires, even while connected.
            if (ssidMatcher != null) {
                // Both checks are evaluated before being combined
                val isConnected = connectivityContext.connectionMonitor.currentConnectionState() == ConnectionState.CONNECTED
                // The matcher gets both the monitor's current SSID and the event's SSID and
                // decides whether they match.
                val isMatchingSsid = ssidMatcher.isConnectedToMatchingSsid(
                    connectivityContext.connectionMonitor.currentSsid(),
                    connectionEvent.ssid
                )
                isConnected && isMatchingSsid
            } else {
                false
            }
        }
        TriggerType2.DISCONNECTED -> connectivityContext.connectionMonitor.currentConnectionState() == ConnectionState.DISCONNECTED
    }

    /**
     * Derived once from connectionState, so getCurrentState returns the same value on every call.
     */
    private val resultState = connectionState.batteryTrigger()

    override fun getCurrentState(): BatteryTrigger = resultState

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConnectionStateTrigger

        if (connectionState != other.connectionState) return false
        if (connectivityContext != other.connectivityContext) return false
        if (resultState != other.resultState) return false
        return ssidMatcher == other.ssidMatcher
    }

    override fun hashCode(): Int {
        var result = connectionState.hashCode()
        result = 31 * result + resultState.hashCode()
        result = 31 * result + connectivityContext.hashCode()
        result = 31 * result + (ssidMatcher?.hashCode() ?: 0)
        return result
    }
}
