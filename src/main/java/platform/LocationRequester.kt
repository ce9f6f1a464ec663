package platform

import android.app.PendingIntent
import android.os.CancellationSignal
import java.util.concurrent.ExecutorService
import java.util.function.Consumer

/** Platform LocationManager requests (app.location7.PlatformLocationManager). */
interface LocationRequester {
    fun removeLocationUpdates(intent: PendingIntent)

    fun requestLocationUpdates(provider: String, minTime: Long, minDistance: Float, intent: PendingIntent)

    fun fetchCurrentLocation(provider: String, signal: CancellationSignal, executor: ExecutorService, callback: Consumer<*>)

    fun isProviderActive(provider: String): Boolean
}
