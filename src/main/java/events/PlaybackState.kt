package events

/** The background audio player's state, posted by AudioService. */
enum class PlaybackState {
    PREPARING,
    PLAY,
    PAUSE,
    STOP
}
