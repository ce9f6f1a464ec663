package keys

import localization.ResourceStrings

/**
 * Filter key for keyframes, labelled with the localized "keyframe" string.
 *
 * @param name The filter name
 */
data class KeyframeKey(
    override val name: String
) : TaskFilter() {

    override val label: String
        get() = LABEL

    /**
     * Uses TaskFilter's string form, not the one generated for the data class.
     */
    override fun toString(): String = super.toString()

    companion object {
        // Shared by all instances, resolved on first access
        private val LABEL: String by lazy { ResourceStrings.getString("keyframe") }
    }
}
