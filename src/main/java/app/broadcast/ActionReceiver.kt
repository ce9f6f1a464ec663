package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A receiver for one broadcast action; hands each matching intent and its arrival time to onIntent. */
class ActionReceiver(
    private val action: String,
    private val onIntent: (Intent, Long) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != action) return
        onIntent(intent, System.currentTimeMillis())
    }
}
