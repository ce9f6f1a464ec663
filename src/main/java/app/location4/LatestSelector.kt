/*
 * Acts as a callback over expired stored locations: it picks the newest one and launches a task in
 * AppScope to refresh it. The refresh re-saves that location as a LastKnownSource record only if
 * it is younger than config.maxAge and the source is enabled. The record pairs the stored
 * coordinates with the monitor's current provider status code and a permission code built from
 * foreground and background grants.
 */
package app.location4

import coroutine.launchTask
import entity.StoredLocation
import event.BackgroundOnly
import event.ForegroundOnly
import event.FullPermission
import event.LastKnownSource
import event.NoPermission
import event.OffState
import event.ReadyState
import event.UnknownState
import monitor.LocationMonitor
import platform.PlatformLocationProvider
import record.LocationRecord
import scope.AppScope
import status.ProviderOff
import status.ProviderOn
import status.ProviderUnknown

class LatestSelector(private val owner: LocationRepository) : (List<StoredLocation>) -> Unit {
    override fun invoke(expired: List<StoredLocation>) {
        // An empty list yields null, so nothing is launched; on equal timestamps the first is
        // kept.
        val latest = expired.maxByOrNull {
            it.timestamp
        }
        if (latest != null) {
            AppScope.get().launchTask {
                refresh(owner, latest)
            }
        }
    }
    private suspend fun refresh(owner: LocationRepository, location: StoredLocation) {
        val now = System.currentTimeMillis()
        // Elapsed milliseconds must be below maxAge: with maxAge 60000, a location 30000 ms old is
        // refreshed and one 90000 ms old is skipped.
        if (now - location.timestamp < owner.config.maxAge) {
            val repository = owner.locationProvider as PlatformLocationProvider
            if (repository.isEnabled(LastKnownSource)) {
                //1) Map the provider status
                val orientation = (repository.monitor as LocationMonitor).status()
                // Exhaustive over the three provider statuses; each maps to a state whose code
                // goes into the record.
                val orientationFlag = when (orientation) {
                    ProviderOff -> OffState
                    ProviderOn -> ReadyState
                    ProviderUnknown -> UnknownState
                }
                //2) Retrieve permissions
                val repositoryImpl = repository.monitor as LocationMonitor
                // When supported, permissions() decides, and null counts as not granted. Otherwise
                // hasPermission(1) gives foreground and hasPermission(0) gives background.
                val foreground = when (repositoryImpl.isSupported()) {
                    true -> {
                        val foregroundPermission = repositoryImpl.permissions()
                        foregroundPermission?.foreground == true
                    }
                    else -> {
                        repositoryImpl.hasPermission(1)
                    }
                }
                val background = when (repositoryImpl.isSupported()) {
                    true -> {
                        val backgroundPermission = repositoryImpl.permissions()
                        backgroundPermission?.background == true
                    }
                    else -> {
                        repositoryImpl.hasPermission(0)
                    }
                }
                // Both granted gives FullPermission. Background alone gives BackgroundOnly,
                // foreground alone gives ForegroundOnly, and neither gives NoPermission.
                val permissionsFlag = if (foreground && background) {
                    FullPermission
                } else if (background) {
                    BackgroundOnly
                } else if (foreground) {
                    ForegroundOnly
                } else {
                    NoPermission
                }
                //3) Store the location record
                val availableLocation = LocationRecord(
                    location.latitude,
                    location.longitude,
                    orientationFlag.code,
                    permissionsFlag.code,
                    LastKnownSource,
                    System.currentTimeMillis()
                )
                // The record keeps the stored latitude and longitude but carries the current time,
                // not the stored timestamp.
                owner.saveLocation(availableLocation)
            }
        }
    }
}
