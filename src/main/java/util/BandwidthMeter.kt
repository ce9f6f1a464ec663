package util

import android.os.Handler
import android.os.Looper

/**
 * Reports the loading progress of a playing stream: once playback is marked, the attached action runs
 * every second on the main looper until reset.
 */
class BandwidthMeter {
    private val handler = Handler(Looper.getMainLooper())
    private var action: (() -> Unit)? = null
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            action?.invoke()
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun attach(action: () -> Unit) {
        this.action = action
    }

    fun markPlaying() {
        if (running) return
        running = true
        handler.post(tick)
    }

    fun reset() {
        running = false
        handler.removeCallbacks(tick)
    }

    private companion object {
        const val INTERVAL_MS = 1000L
    }
}
