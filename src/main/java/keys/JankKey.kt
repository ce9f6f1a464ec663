package keys

import localization.ResourceStrings

/**
 * Filter key for janky frames, labelled with the localized "jank" string.
 *
 * @param name The filter name
 * @param enabled The filter's enabled flag
 */
data class JankKey(
    override val name: String,
    val enabled: Boolean
) : TaskFilter() {

    override val label: String
        get() = LABEL

    /**
     * Uses TaskFilter's string form rather than the one the data class would otherwise generate.
     */
    override fun toString(): String = super.toString()

    companion object {
        // Shared by all instances, resolved on first access
        private val LABEL: String by lazy { ResourceStrings.getString("jank") }
    }
}
