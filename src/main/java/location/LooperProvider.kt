package location

import android.os.Looper
import app.device.GmsErrorPolicy
import threading.HandlerThreadFactory

class LooperProvider(
    private val locationSource: LocationFetcher
) : () -> Looper {
    override fun invoke(): Looper {
        // Passes isRetryableApiError as a reference, so it is evaluated when the factory calls
        // it.
        val lockWrapper = HandlerThreadFactory.create(GmsErrorPolicy::isRetryableApiError)
        return lockWrapper.looper
    }
}
