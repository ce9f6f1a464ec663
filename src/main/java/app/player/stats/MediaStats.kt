package app.player.stats

data class MediaStats(
    val timestampMillis: Long,
    val speed: Float,
    val count: Int,
    val sizeBytes: Long,
    val offsetBytes: Long,
    val code: Int?,
    val lastSeen: Long?,
) {
    // Uses the default object representation instead of the generated one
    override fun toString(): String = super.toString()
}
