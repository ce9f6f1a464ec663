package app.config

/** Failure log of the elvatro connectivity tracker (app.flow3). */
object Log {
    fun report(exception: Throwable) {
        android.util.Log.w("elvatro", exception)
    }
}
