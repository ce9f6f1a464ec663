package app.flags

/**
 * Marks a media may carry (in its parameters, under [MediaFlags.KEY]).
 */
enum class MediaFlag {
    /** The media is the embedding page's own player: the embed screen does not offer it again. */
    PLAYER_FROM_EMBED
}
