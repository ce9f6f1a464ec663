package app.renrorex.privacy

/**
 * Whether the user has given consent overall; off until a choice is made.
 */
object ConsentStatus {
    var consentEnabled = false
        private set

    fun setConsentEnabled(enabled: Boolean) {
        consentEnabled = enabled
    }
}
