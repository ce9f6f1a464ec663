package clock

import android.os.Handler
import android.os.Looper

/**
 * A clock that ticks on the main looper. Each tick calls [elapsed], which does the tick's work and
 * returns how many milliseconds to wait before the next one.
 */
abstract class ElapsedSource {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            handler.postDelayed(this, elapsed().coerceAtLeast(0L))
        }
    }

    protected abstract fun elapsed(): Long

    /** Starts ticking; the first tick runs on the next turn of the main looper. */
    fun start() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    /** Ticks now (on the calling thread) and counts the wait for the next tick from here. */
    fun update() {
        handler.removeCallbacks(tick)
        tick.run()
    }
}
