package app.renrorex.vendors

/**
 * Consent for vendor 1078, kept in memory; off until granted.
 */
object VendorConsentState {
    var granted = false
        private set

    fun setGranted(granted: Boolean) {
        this.granted = granted
    }
}
