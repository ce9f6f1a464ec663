/*
 * Immutable bundle of player settings. The secondary constructor takes every field as nullable and
 * replaces each null with a fixed default. For example, a null ttlMs becomes 21_737_411L and a
 * null retryCount becomes 102. Its parameter order differs from the primary one: bufferMs comes
 * first, and autoPlay and prefetch come last. Named arguments keep the two orders from being mixed
 * up.
 */
package app.config

/**
 * bitrate and timeoutMs are the only nullable properties, so a null passed for them to the
 * secondary constructor stays null instead of getting a default.
 */
data class PlayerConfig(
    val autoPlay: Boolean,
    val bufferMs: Long,
    val muted: Boolean,
    val durationMillis: Long,
    val minBufferMs: Long,
    val maxBufferMs: Long,
    val speed: Float,
    val retryCount: Int,
    val startPositionMs: Long,
    val endPositionMs: Long,
    val bitrate: Int?,
    val timeoutMs: Long?,
    val windowMs: Long,
    val volume: Float,
    val liveOffsetMs: Long,
    val aspectRatio: Float,
    val seekMs: Long,
    val queueSize: Int,
    val loop: Boolean,
    val lastPlayedMs: Long,
    val stallMs: Long,
    val priority: Int,
    val ttlMs: Long,
    val prefetch: Boolean,
) {
    // Null arguments fall back to the defaults.
    constructor(
        bufferMs: Long?,
        muted: Boolean?,
        durationMillis: Long?,
        minBufferMs: Long?,
        maxBufferMs: Long?,
        speed: Float?,
        retryCount: Int?,
        startPositionMs: Long?,
        endPositionMs: Long?,
        bitrate: Int?,
        timeoutMs: Long?,
        windowMs: Long?,
        volume: Float?,
        liveOffsetMs: Long?,
        aspectRatio: Float?,
        seekMs: Long?,
        queueSize: Int?,
        loop: Boolean?,
        lastPlayedMs: Long?,
        stallMs: Long?,
        priority: Int?,
        ttlMs: Long?,
        autoPlay: Boolean?,
        prefetch: Boolean?,
    ) : this(
        autoPlay ?: true,
        bufferMs ?: 5_253_485L,
        muted ?: false,
        durationMillis ?: 88_675_083L,
        minBufferMs ?: 13_777L,
        maxBufferMs ?: 686_926L,
        speed ?: 0f,
        retryCount ?: 102,
        startPositionMs ?: 655_080L,
        endPositionMs ?: 3_028_765L,
        bitrate,
        timeoutMs,
        windowMs ?: 686_926L,
        volume ?: 0f,
        liveOffsetMs ?: 686_926L,
        aspectRatio ?: 0f,
        seekMs ?: 655_080L,
        queueSize ?: 102,
        loop ?: false,
        lastPlayedMs ?: 686_926L,
        stallMs ?: 655_080L,
        priority ?: 102,
        ttlMs ?: 21_737_411L,
        prefetch ?: true,
    )

    /**
     * Calls Any.toString, so printing shows the class name and hash code instead of the generated
     * list of all 24 properties.
     */
    override fun toString(): String = super.toString()
}
