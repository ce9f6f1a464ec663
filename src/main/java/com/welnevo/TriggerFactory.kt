/*
 * Turns trigger-type names or enum values into Trigger objects and hands each one the helper or
 * source it listens through, all taken from the AppServices provider. Names go through
 * createTriggers, which resolves them and calls createTrigger; its branches, with
 * createLocationTrigger, getWifiState and getAppStateSource, build the trigger. Helpers live in
 * nullable fields on the provider, so the first trigger of a family builds and stores its helper
 * and later triggers of that family get the same instance. The provider's getters must be ready
 * before the first trigger needing them is built.
 */
package com.welnevo

import android.content.Context
import android.media.AudioManager

// Helpers are created lazily on first use and cached on the provider.
class TriggerFactory(val provider: AppServices) {

    /**
     * Order is kept and the result holds at most one trigger per input name; duplicate names yield
     * separate trigger objects that share any cached helper.
     */
    fun createTriggers(list: List<String>): ArrayList<Trigger> {
        // Names match enum constants exactly and case-sensitively; an unknown name becomes a null
        // type, createTrigger returns null and mapNotNull drops it, so ["WIFI_ON", "wifi_on",
        // "BOGUS"] gives a list of one trigger.
        return ArrayList(list.mapNotNull { triggerType ->
            createTrigger(TriggerType.values().find { it.name == triggerType })
        })
    }

    /**
     * The when is an expression over an enum, so Kotlin makes it exhaustive: a new TriggerType
     * constant will not compile until it gets a branch here.
     */
    fun createTrigger(type: TriggerType?): Trigger? = when (type) {
        // Null is the path for names createTriggers could not resolve.
        null -> null
        // WIFI_OFF and WIFI_ON share one cached WifiStateTrigger, stored in
        // provider.wifiStateHelper, and differ only in the WifiPower value.
        TriggerType.WIFI_OFF -> WifiPowerTrigger(
            WifiPower.OFF,
            provider.wifiStateHelper
                ?: WifiStateTrigger(
                    provider.getTriggerRegistry(), provider.getEventSink()
                ).also { provider.wifiStateHelper = it }
        )
        TriggerType.WIFI_ON -> WifiPowerTrigger(
            WifiPower.ON,
            provider.wifiStateHelper
                ?: WifiStateTrigger(
                    provider.getTriggerRegistry(), provider.getEventSink()
                ).also { provider.wifiStateHelper = it }
        )
        // The three Wi-Fi connection kinds share the ConnectivityContext from getWifiState; only
        // the SSID kind is given an SsidMatcher, the other two pass null.
        TriggerType.WIFI_CONNECTED -> ConnectionStateTrigger(
            WifiConnectionState.CONNECTED, getWifiState(), null
        )
        TriggerType.WIFI_CONNECTED_TO_SSID -> ConnectionStateTrigger(
            WifiConnectionState.CONNECTED_TO_SSID,
            getWifiState(),
            provider.ssidMatcher ?: SsidMatcher().also { provider.ssidMatcher = it }
        )
        TriggerType.WIFI_DISCONNECTED -> ConnectionStateTrigger(
            WifiConnectionState.DISCONNECTED, getWifiState(), null
        )
        // All three app-state triggers share the single AppStateSource built by getAppStateSource.
        TriggerType.APP_BACKGROUND -> AppBackgroundTrigger(getAppStateSource())
        TriggerType.APP_FOREGROUND -> AppForegroundTrigger(getAppStateSource())
        TriggerType.APP_LIFECYCLE -> AppLifecycleTrigger(getAppStateSource())
        TriggerType.DEVICE_BOOT -> DeviceBootTrigger(
            provider.deviceBootHelper ?: DeviceBootHelper().also { provider.deviceBootHelper = it }
        )
        TriggerType.DEVICE_SHUTDOWN -> DeviceShutdownTrigger(
            provider.deviceShutdownHelper
                ?: DeviceShutdownHelper().also { provider.deviceShutdownHelper = it }
        )
        // Battery, power and screen sources come straight from provider getters; nothing in this
        // class caches them.
        TriggerType.BATTERY_LOW -> BatteryTrigger(
            BatteryState.LOW, provider.getBatterySource()
        )
        TriggerType.BATTERY_OK -> BatteryTrigger(
            BatteryState.OK, provider.getBatterySource()
        )
        TriggerType.POWER_CONNECTED -> PowerTrigger(
            PowerState.CONNECTED, provider.getPowerSource()
        )
        TriggerType.POWER_DISCONNECTED -> PowerTrigger(
            PowerState.DISCONNECTED, provider.getPowerSource()
        )
        TriggerType.SCREEN_OFF -> ScreenTrigger(
            ScreenState.SCREEN_OFF, provider.getScreenSource()
        )
        TriggerType.SCREEN_ON -> ScreenTrigger(
            ScreenState.SCREEN_ON, provider.getScreenSource()
        )
        // Both cellular triggers reuse one CellularConnectionHelper held in
        // provider.cellularHelper.
        TriggerType.CELLULAR_CONNECTED -> CellularConnectionTrigger(
            CellularConnectionState.CONNECTED,
            provider.cellularHelper ?: CellularConnectionHelper(
                    provider.getTriggerRegistry(), provider.getEventSink()
                ).also { provider.cellularHelper = it }
        )
        TriggerType.CELLULAR_DISCONNECTED -> CellularConnectionTrigger(
            CellularConnectionState.DISCONNECTED,
            provider.cellularHelper ?: CellularConnectionHelper(
                    provider.getTriggerRegistry(), provider.getEventSink()
                ).also { provider.cellularHelper = it }
        )
        // The six audio call kinds map to their AudioCallType by its triggerType field; first
        // throws NoSuchElementException if no constant matches. The AudioManager is looked up only
        // when no helper is cached, and a null result from getSystemService is stored as null, so
        // a later build repeats the lookup.
        TriggerType.AUDIO_ON_CALL, TriggerType.AUDIO_NOT_ON_CALL, TriggerType.AUDIO_ON_TELEPHONY_CALL,
        TriggerType.AUDIO_NOT_ON_TELEPHONY_CALL, TriggerType.AUDIO_ON_VOIP_CALL, TriggerType.AUDIO_NOT_ON_VOIP_CALL -> AudioCallTrigger(
            AudioCallType.values().first { it.triggerType == type },
            provider.audioHelper ?: AudioCallHelper(
                    provider.audioManager
                        ?: (provider.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?)
                            .also { provider.audioManager = it },
                    provider.getFeatureFlags(), provider.getExecutor()
                ).also { provider.audioHelper = it }
        )
        // All four enabled/disabled location kinds go through createLocationTrigger and so share
        // one LocationStateHelper.
        TriggerType.LOCATION_ENABLED_MANDATORY -> createLocationTrigger(LocationEnabledState.LOCATION_ENABLED_MANDATORY)
        TriggerType.LOCATION_ENABLED_OPTIONAL -> createLocationTrigger(LocationEnabledState.LOCATION_ENABLED_OPTIONAL)
        TriggerType.LOCATION_DISABLED_MANDATORY -> createLocationTrigger(LocationEnabledState.LOCATION_DISABLED_MANDATORY)
        TriggerType.LOCATION_DISABLED_OPTIONAL -> createLocationTrigger(LocationEnabledState.LOCATION_DISABLED_OPTIONAL)
        // Improved and expired location events are backed by two separate cached objects,
        // locationHelper and locationExpiredHelper, even though both take the same sampler and
        // signal.
        TriggerType.LOCATION_HAS_IMPROVED -> LocationEventTrigger(
            LocationEvent.LOCATION_HAS_IMPROVED,
            provider.locationHelper ?: LocationHelper(
                    provider.getLocationSampler(), provider.getLocationSignal()
                ).also { provider.locationHelper = it }
        )
        TriggerType.LOCATION_EXPIRED -> LocationEventTrigger(
            LocationEvent.LOCATION_EXPIRED,
            provider.locationExpiredHelper ?: LocationExpiredListener(
                    provider.getLocationSampler(), provider.getLocationSignal()
                ).also { provider.locationExpiredHelper = it }
        )
        TriggerType.APP_BUCKET_ACTIVE, TriggerType.APP_BUCKET_WORKING_SET, TriggerType.APP_BUCKET_FREQUENT,
        TriggerType.APP_BUCKET_RARE, TriggerType.APP_BUCKET_RESTRICTED -> {
            // The bucket is resolved by matching triggerType, so every bucket TriggerType listed
            // here needs a matching AppBucket constant or first throws.
            val bucket = AppBucket.values().first { it.triggerType == type }
            AppBucketTrigger(
                provider.appBucketHelper ?: AppBucketHelper(
                        provider.getAppBucketSource()
                    ).also { provider.appBucketHelper = it },
                bucket
            )
        }
        // All thirteen generation kinds share one NetworkGenerationHelper; the network source is
        // fetched only when that helper is first built.
        TriggerType.TWO_G_CONNECTED, TriggerType.TWO_G_DISCONNECTED,
        TriggerType.THREE_G_CONNECTED, TriggerType.THREE_G_DISCONNECTED,
        TriggerType.FOUR_G_CONNECTED, TriggerType.FOUR_G_DISCONNECTED,
        TriggerType.FIVE_G_CONNECTED, TriggerType.FIVE_G_DISCONNECTED,
        TriggerType.FIVE_G_AVAILABLE, TriggerType.FIVE_G_MMWAVE_ENABLED,
        TriggerType.FIVE_G_MMWAVE_DISABLED, TriggerType.FIVE_G_STANDALONE_CONNECTED,
        TriggerType.FIVE_G_STANDALONE_DISCONNECTED -> NetworkGenerationTrigger(
            NetworkGeneration.values().first { it.triggerType == type },
            provider.networkGenerationHelper ?: NetworkGenerationHelper(
                    provider.getNetworkSourceProvider().getNetworkSource(), provider.getTriggerRegistry()
                ).also { provider.networkGenerationHelper = it }
        )
        // The five cell kinds share one CellHelper built from the same network source provider
        // used for generation triggers.
        TriggerType.CDMA_CELL, TriggerType.WCDMA_CELL, TriggerType.GSM_CELL,
        TriggerType.NR_CELL, TriggerType.LTE_CELL -> CellTrigger(
            CellType.values().first { it.triggerType == type },
            provider.cellHelper ?: CellHelper(
                    provider.getNetworkSourceProvider().getNetworkSource()
                ).also { provider.cellHelper = it }
        )
        // The monitor type is chosen only once: after the first build it is cached, and the
        // feature flag is not checked again for later triggers.
        TriggerType.NETWORK_CONNECTED, TriggerType.NETWORK_DISCONNECTED -> NetworkConnectionTrigger(
            NetworkConnectionType.values().first { it.triggerType == type },
            provider.networkStateMonitor ?: when {
                // When connectivity callbacks are supported, the listener also receives the
                // connectivity sink; otherwise the legacy monitor is given the application context
                // instead.
                provider.getFeatureFlags().isConnectivityCallbackSupported() -> ConnectivityStateListener(
                    provider.getTriggerRegistry(), provider.getEventSink(), provider.getConnectivitySink()
                )
                else -> LegacyNetworkStateMonitor(
                    provider.getTriggerRegistry(), provider.getEventSink(), provider.getContext().applicationContext
                )
            }.also { provider.networkStateMonitor = it }
        )
        // The connection source is cast to ConnectionSource, and a source of another type throws
        // ClassCastException here.
        TriggerType.CONNECTION_CHANGED -> ConnectionChangedTrigger(
            ConnectionChangeType.values().first { it.triggerType == type },
            provider.connectionChangeHelper ?: ConnectionChangeHelper(
                    provider.getConnectionSource() as ConnectionSource,
                    provider.getTriggerRegistry(), provider.getEventSink()
                ).also { provider.connectionChangeHelper = it }
        )
        // Every WIFI_SCAN trigger uses the WIFI_SCAN_AVAILABLE type and a shared WifiScanHelper.
        TriggerType.WIFI_SCAN -> WifiScanTrigger(
            WifiScanType.WIFI_SCAN_AVAILABLE,
            provider.wifiScanHelper ?: WifiScanHelper().also { provider.wifiScanHelper = it }
        )
    }

    /**
     * Builds a location-enabled trigger for the given state, creating the LocationStateHelper from
     * the location provider only when none is cached.
     */
    fun createLocationTrigger(enabled: LocationEnabledState): LocationEnabledTrigger {
        return LocationEnabledTrigger(enabled, provider.locationStateHelper
            ?: LocationStateHelper(provider.getLocationProvider()).also {
                provider.locationStateHelper = it
            })
    }

    /**
     * Returns the provider's ConnectivityContext, building it from the trigger registry and event
     * sink on first use and storing it for later calls.
     */
    fun getWifiState(): ConnectivityContext = provider.connectivityContext
        ?: ConnectivityContext(provider.getTriggerRegistry(), provider.getEventSink()).also {
            provider.connectivityContext = it
        }

    /**
     * Builds two levels lazily: an AppStateHelper is created and cached first if missing, then
     * wrapped in a cached AppStateSource, so both are created at most once as long as the provider
     * keeps them.
     */
    fun getAppStateSource(): AppStateSource {
        return provider.appStateSource ?: AppStateSource(provider.appStateHelper
            ?: AppStateHelper().also { provider.appStateHelper = it }).also {
            provider.appStateSource = it
        }
    }
}
