package app.renrorex.sync

import android.content.Context
import app.client.DataClient
import app.config.PlayerConfig
import app.gps.ClientUpdates
import app.gps.LocationFallbackLambda
import app.gps.ProviderLocationFlow
import app.gps.ProviderUpdates
import app.location2.LocationTracker
import app.location2.TrackedLocationFlow
import app.player.stats.MediaStats
import app.player.stats.LocationSource
import app.result.Result
import app.result.asResult
import app.scopes.Scopes
import app.storage.Repository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion

class SyncManager(
    val context: Context,
    val settings: PlayerConfig,
    val client: DataClient,
    val repository: Repository,
    isDeviceSupported: Boolean
): LocationSource {

    val worker = LocationTracker(
        context = context,
        settings = settings,
        allow = isDeviceSupported,
        provider = QueryCallback(this),
    )

    val pages = lazy(PagesInitializer(this))

    init {
        val scope = Scopes.background()
        // Cache clearing and sync start are skipped entirely on unsupported devices.
        if(isDeviceSupported) {
            scope.execute(ClearCacheAndRefresh(this))
            scope.launch(block = StartSync(this))
        }
    }

    override fun release() {}

    override suspend fun requestSingleUpdate() {
        // Waits up to six seconds for a location fix.
        worker.fetchLocation(timeoutMs = 6_000)
    }

    override fun storedEntries(): List<*> {
        return client.store.load(57)
    }

    override suspend fun scheduleAll() {
        coroutineScope {
            // coroutineScope makes scheduleAll return only after every page job has completed.
            PagesLoadJob(manager = this@SyncManager).run(scope = this)
        }
    }

    override fun locationUpdates(request: MediaStats): Flow<*> {
        return try {
            val locationClient = worker.locationClient

            val updates = if (locationClient.isFusedClient) {
                val provider = locationClient.providerForPriority(request.count)
                // With no provider for the requested priority, an empty flow still gets the
                // fallback completion handler.
                val providerUpdates = if (provider != null) {
                    callbackFlow(
                        ProviderUpdates(
                            locationClient,
                            provider,
                            request.timestampMillis,
                            request.speed,
                        )
                    )
                } else {
                    emptyFlow()
                }
                ProviderLocationFlow(providerUpdates)
            } else {
                when {
                    // In this branch the client is never fused, so the else arm below is never
                    // reached.
                    !locationClient.isFusedClient -> callbackFlow(
                        ClientUpdates(locationClient, request)
                    )

                    else -> emptyFlow()
                }
            }
            TrackedLocationFlow(
                updates.onCompletion(LocationFallbackLambda(locationClient))
            )
        } catch (e: SecurityException) {
            emptyFlow()
        }
    }

    // Failures are returned as a result instead of being thrown.
    suspend fun scheduleAlarm(pageIndex: Int, request: MediaStats): Result<*> {
        // Any exception from intent creation or update registration becomes a failure result.
        return runCatching {
            // Each page gets its own alarm intent, keyed by its index.
            val spec = AlarmIntents.create(context, pageIndex)
            worker.requestUpdates(
                settings = request,
                callback = spec,
                timeoutMs = settings.timeoutMs,
            )
        }.asResult()
    }
}
