package app.consent2

/**
 * Consent kinds for which no consent has to be asked (see CodeWhitelist).
 */
object ConsentRegions {
    fun isConsentRequired(kind: Int) = CodeWhitelist.INSTANCE.isSupported(kind)
}
