/*
 * Returns the looper of a handler thread built by `HandlerThreadFactory.create`. It passes the
 * fetcher lock's `shouldSuppressException` as a function reference.
 */
package location

import android.os.Looper
import threading.HandlerThreadFactory

class LooperProvider(
    private val locationSource: LocationFetcher
) : () -> Looper {
    override fun invoke(): Looper {
        val lockWrapper = HandlerThreadFactory.create(locationSource.lock::shouldSuppressException)
        return lockWrapper.looper
    }
}
