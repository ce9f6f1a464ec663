package events

/** App-wide signals about the notification permission. */
enum class AppEvent {
    /** Asks a screen to request the notification permission. */
    NOTIFICATIONS_REQUEST,

    /** The notification permission was granted. */
    NOTIFICATIONS_GRANTED
}
