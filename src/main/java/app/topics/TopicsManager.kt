package app.topics

import Ie.N_2
import kotlinx.coroutines.b
import Ie.c0_2
import W.c
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.b_2
import androidx.privacysandbox.ads.adservices.topics.f_2
import m7.a_2

/**
 * Abstract class to provide a consistent API to the Topics API exposed through the AndroidX Privacy Sandbox SDK.
 *
 */
abstract class TopicsManager {

    abstract fun fetchTopics(request: b_2): a_2<*>

    private class PlatformTopicsManager(private val topicsManager: f_2) : TopicsManager() {

        override fun fetchTopics(request: b_2): a_2<*> {
            // The platform call runs as a coroutine on the scope from c0_2.c() and is returned as
            // an a_2 future, so Java callers need no coroutine support.
            return N_2.a(c0_2.c()).b {
                topicsManager.a(request)
            }.c()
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
            val topicsManager = f_2.a.a(context)

            return if (topicsManager != null) {
                PlatformTopicsManager(topicsManager)
            } else {
                null
            }
        }
    }
}
