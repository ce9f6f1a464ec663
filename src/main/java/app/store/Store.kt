package app.store

/**
 * The home screen's store session: open while the screen lives.
 */
class Store {
    var active = false
        private set

    fun init() {
        active = true
    }

    fun release() {
        active = false
    }
}
