package events

/** Posted by RecorderService when its set of running recordings changed. */
enum class RecordingEvent {
    UPDATED
}
