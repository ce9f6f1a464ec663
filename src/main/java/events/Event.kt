package events

/** App-wide signals from the settings screen. */
enum class Event {
    /** The saved theme now resolves to another theme. */
    THEME_CHANGED
}
