/*
 * Obtains device locations by combining a fused location client with the platform location
 * manager, and keeps the newest fix seen in lastLocation. getFreshLocation tries sources in order:
 * the cached fix, then the platform's last-known fixes, then the fused client's last location. It
 * accepts only non-mock fixes younger than the timeout. getCurrentLocationOrFallback asks the
 * fused client for a current fix and falls back to a one-shot platform request whose provider is
 * chosen by priority.
 */
package location

import android.location.Location
import android.os.Build
import android.os.CancellationSignal
import app.device.GmsErrorPolicy
import app.location.LocationUtils
import app.location7.FusedLocationApi
import app.location7.PlatformLocationManager
import app.player.stats.FusedMarker
import app.player.stats.LocationSource
import app.player.stats.MediaStats
import app.result.ResultWrapper
import app.result.Success
import app.tasks.FlushLocationsBlock
import app.tasks.TaskAwaiter
import app.tasks.TaskDefaults
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_LOW_POWER
import com.google.android.gms.location.Priority.PRIORITY_PASSIVE
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.ExecutorService
import java.util.function.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withTimeout

class LocationFetcher(
    val fusedClient: FusedLocationApi,
    val platformSource: PlatformLocationManager
) : LocationSource {

    private val defaultProviderName: String by lazy(DefaultProviderKeyProvider())

    @Volatile
    var lastLocation: Location? = null
        private set
    /**
     * When true, getCurrentLocationFromFused returns null and flushLocationsWithDelay returns
     * Success without calling fusedClient.
     */
    private val isFusedClient = fusedClient is FusedMarker
    private val errorPolicy = GmsErrorPolicy()
    private val executor: ExecutorService by lazy(ExecutorFactory())
    val lazyCallbackFactory = lazy(LooperProvider(this))

    /**
     * Returns null at once when no provider for the priority is active. Otherwise the deferred is
     * completed by the platform consumer, by cancellation of the signal (with null), or by the
     * first flow emission, and the caller suspends on await.
     */
    private suspend fun requestCurrentLocation(priority: Int): Location? {
        val provider = providerForPriority(priority) ?: return null
        val deferred = CompletableDeferred<Location?>()
        val cancellationSignal = CancellationSignal().apply {
            setOnCancelListener { cancelWithNull(deferred) }
        }
        // The platform fetchCurrentLocation call used here exists only from Android R (API 30).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val cancelListener = Consumer<Location> { location ->
                resumeWithLocation(deferred, location)
            }
            platformSource.fetchCurrentLocation(provider, cancellationSignal, executor, cancelListener)
        } else {
            // firstOrNull stops collecting after the first location, so this yields one fix, or
            // null if the flow ends empty.
            val locationFlow = callbackFlow(LocationUpdatesRequest(this, provider, 0L, 0f))
            val providerLocation = locationFlow.firstOrNull()
            deferred.complete(providerLocation)
        }

        return deferred.await()
    }

    /**
     * Picks the first active provider in a fixed order per priority. For example,
     * PRIORITY_HIGH_ACCURACY with the default provider off and "gps" on gives "gps", and an
     * unrecognised priority gives null.
     */
    private fun providerForPriority(priority: Int): String? {
        return when (priority) {
            PRIORITY_HIGH_ACCURACY -> defaultProviderName.takeIf { platformSource.isProviderActive(it) }
                ?: "gps".takeIf { platformSource.isProviderActive(it) }
                ?: "network".takeIf { platformSource.isProviderActive(it) }
                ?: "passive".takeIf { platformSource.isProviderActive(it) }

            PRIORITY_BALANCED_POWER_ACCURACY, PRIORITY_LOW_POWER ->
                "network".takeIf { platformSource.isProviderActive(it) }
                    ?: "passive".takeIf { platformSource.isProviderActive(it) }

            PRIORITY_PASSIVE ->
                "passive".takeIf { platformSource.isProviderActive(it) }

            else -> null
        }
    }

    suspend fun getCurrentLocationFromFused(priority: Int, timeoutMillis: Long?): Location? {
        if (isFusedClient) return null

        // API 31+ uses a single getCurrentLocation task with a cancellation token; a
        // SecurityException becomes null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val source = CancellationTokenSource()
                val task = fusedClient.getCurrentLocation(priority, source.token)
                TaskAwaiter.awaitCurrentLocation(task, source)
            } catch (e: SecurityException) {
                null
            }
        } else {
            // Below S, the priority and timeout go into a MediaStats config that drives a callback
            // flow.
            val config = MediaStats(0L, 0f, priority, 0L, 0L, 1, timeoutMillis)
            val fusedLocationFlow = if (isFusedClient) {
                emptyFlow<List<Location>>()
            } else {
                callbackFlow(
                    LocationTaskAwaiter(
                        this,
                        config
                    )
                )
            }
            // The flow delivers a batch; the newest location of it is used.
            fusedLocationFlow.firstOrNull()?.maxByOrNull { it.time }
        }
    }

    /**
     * Caches the awaited fix even if it is stale and returns it unfiltered; getFreshLocation
     * applies the freshness check.
     */
    private suspend fun getLastLocationFromFused(timeoutMillis: Long): Location? {
        val result = fusedClient.getLastLocation()
        val awaited = TaskAwaiter.awaitWithTimeout(result, timeoutMillis, TaskDefaults.fallback)
        val result2 = listOfNotNull(awaited)
        updateLastLocation(result2)
        return awaited
    }

    /**
     * Replaces the cache only with a strictly newer time. For example, with a cached time of 1000,
     * a batch with times 900 and 1200 stores 1200, and a batch with only 1000 changes nothing. An
     * empty list returns early.
     */
    private fun updateLastLocation(locations: List<Location>) {
        val best = locations.maxByOrNull { it.time } ?: return
        if (lastLocation == null || best.time > (lastLocation?.time ?: 0)) {
            lastLocation = best
        }
    }

    private fun getAllLastKnownLocations(): List<Location> {
        // Every provider except the default one; any failure yields an empty list.
        return runCatching {
            // A null manager gives no providers, and a provider that throws is skipped.
            platformSource.manager?.allProviders.orEmpty()
                .minus(defaultProviderName)
                .mapNotNull {
                    runCatching {
                        platformSource.manager?.getLastKnownLocation(it)
                    }.getOrNull()
                }
        }.getOrDefault(emptyList()).also { updateLastLocation(it) }
    }

    /**
     * Freshness means non-mock and age below timeoutMillis. For example, with a timeout of 5000
     * and a current time of 10000, a fix at 6000 passes and a fix at 5000 fails. Returns null when
     * no source has a fresh fix.
     */
    suspend fun getFreshLocation(timeoutMillis: Long): Location? {
        val cached = lastLocation

        if (cached != null && !LocationUtils.isMockLocation(cached) && System.currentTimeMillis() - cached.time < timeoutMillis) {
            return cached
        }

        getAllLastKnownLocations()
            .maxByOrNull { it.time }
            ?.takeIf { isFreshFilter(it, timeoutMillis) }
            ?.let {
                updateLastLocation(listOf(it))
                return it
            }

        // A stale fused result returns null here instead of falling through.
        getLastLocationFromFused(timeoutMillis)?.let {
            val fresh = isFreshFilter(it, timeoutMillis)
            val result = if (fresh) it else null
            updateLastLocation(listOfNotNull(result))
            return result
        }

        return null
    }

    suspend fun getCurrentLocationOrFallback(priority: Int, timeoutMillis: Long?): Location? {
        // The platform request runs only when the fused path gives null, including when
        // isFusedClient is true.
        val result = getCurrentLocationFromFused(priority, timeoutMillis) ?: requestCurrentLocation(priority)
        updateLastLocation(listOfNotNull(result))
        return result
    }

    private fun isFreshFilter(location: Location, timeoutMillis: Long) =
        !LocationUtils.isMockLocation(location) &&
                System.currentTimeMillis() - location.time < timeoutMillis

    suspend fun flushLocationsWithDelay(delayMillis: Long): ResultWrapper<Unit> {
        if (isFusedClient) {
            return Success(Unit)
        }

        // runCatching captures the timeout exception from withTimeout, or any flush failure, and
        // fromResult converts it into the returned wrapper.
        return ResultWrapper.fromResult(runCatching {
            val config = FlushLocationsBlock(fusedClient.flushLocations())
            withTimeout(delayMillis, config)
            Unit
        })
    }

    companion object {
        /**
         * CompletableDeferred.complete ignores calls after the first, so whichever of cancellation
         * or delivery happens first decides the result.
         */
        private fun cancelWithNull(deferred: CompletableDeferred<Location?>) {
            deferred.complete(null)
        }

        private fun resumeWithLocation(deferred: CompletableDeferred<Location?>, location: Location) {
            deferred.complete(location)
        }
    }
}
