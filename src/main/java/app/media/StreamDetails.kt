/*
 * Immutable set of stream fields, passed to BaseDetails with 0.
 */
package app.media

import details.BaseDetails

data class StreamDetails(
    val id: String,
    val title: String,
    val path: String,
    val index: Int,
    val uri: String,
    val rank: Int,
    val size: Long,
    val duration: Long,
    val checksum: String,
    val enabled: Boolean,
    val hidden: Boolean,
    val label: String,
    val tag: String,
    val note: String,
    val coverUrl: String,
    val thumbnailUrl: String,
    val language: String,
    val region: String,
) : BaseDetails(0) {
    /**
     * Replaces the generated data-class toString with the one from BaseDetails.
     */
    override fun toString(): String = super.toString()
}
