package app.consent2

/**
 * Consent kinds 1 to 17 are the kinds that have a consent prompt (see ConsentDialog); any other kind
 * means no prompt applies, so asking can be skipped.
 */
object ConsentRegions {
    private val promptKinds = 1..17

    /**
     * True when no consent prompt is needed for this kind.
     */
    fun isConsentRequired(kind: Int): Boolean = kind !in promptKinds
}
