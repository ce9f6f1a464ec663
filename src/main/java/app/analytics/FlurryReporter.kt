/*
 * Starts Flurry analytics only while consent is granted and registers the same start with
 * addToStateListeners so it runs again later; uncaught-exception capture is turned off, and a null
 * event parameter map is logged as an empty one.
 */
package app.analytics

import android.content.Context
import app.consent2.ConsentManager
import app.platform.ListenerUtils
import com.flurry.android.FlurryAgent

object FlurryReporter {
    fun isEnabled(): Boolean {
        return ConsentManager.isGranted
    }

    fun init(context: Context) {
        start(context)
        ListenerUtils.addToStateListeners { start(context) }
    }

    private fun start(context: Context) {
        if (!isEnabled())
            return
            
        FlurryAgent.Builder()
            .withCaptureUncaughtExceptions(false)
            .build(context, "YOUR_FLURRY_API_KEY")
    }

    fun logEvent(event: String, params: Map<String, String>?) {
        FlurryAgent.logEvent(event, params ?: emptyMap())
    }
}
