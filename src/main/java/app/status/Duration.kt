package app.status

/** Connection state reported by a ConnectionProvider. */
enum class Duration {
    Connected,
    Disconnected,
    Unknown,
}
