@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.topics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager as AdServicesTopicsManager
import com.google.common.util.concurrent.ListenableFuture

/**
 * Abstract class to provide a consistent API to the Topics API exposed through the AndroidX Privacy Sandbox SDK.
 *
 */
abstract class TopicsManager {

    abstract fun fetchTopics(request: GetTopicsRequest): ListenableFuture<*>

    private class PlatformTopicsManager(private val topicsManager: AdServicesTopicsManager) : TopicsManager() {

        override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<*> {
            // The platform call runs as a coroutine on the scope from Dispatchers.Main and is returned as
            // a ListenableFuture, so Java callers need no coroutine support.
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

    /**
     * A Factory class to create an instance of [TopicsManager].
     */
    companion object Factory {

        /**
         * Creates a [TopicsManager] instance if the Topics API is available.
         *
         * @return null if the Topics API is not available.
         */
        @JvmStatic
        fun create(context: Context): TopicsManager? {
            // A null result means the platform offers no Topics API, so create returns null rather
            // than a manager.
            val topicsManager = AdServicesTopicsManager.obtain(context)

            return if (topicsManager != null) {
                PlatformTopicsManager(topicsManager)
            } else {
                null
            }
        }
    }
}
