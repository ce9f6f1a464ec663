package threading

import android.os.HandlerThread

/** Starts a handler thread for location callbacks (location.LooperProvider). */
object HandlerThreadFactory {
    /** An uncaught error on the thread is dropped when suppress returns true for it, else it ends the thread. */
    fun create(suppress: (Throwable) -> Boolean): HandlerThread {
        val thread = HandlerThread("location-callbacks")
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { t, e ->
            if (!suppress(e)) previous?.uncaughtException(t, e)
        }
        thread.start()
        return thread
    }
}
