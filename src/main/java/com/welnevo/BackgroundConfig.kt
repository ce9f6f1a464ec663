/*
 * Immutable holder of background collection settings, built with every value supplied because no
 * parameter has a default.
 */
package com.welnevo

/**
 * Data class equality, hashCode and copy cover all nineteen constructor properties, and because
 * the properties are internal only this module can read them, though the class itself is public.
 */
data class BackgroundConfig(
    internal val regexNrState: String,
    internal val ipCollectionEnabled: Boolean,
    internal val ipLookupUrl: String,
    internal val maxReportsPerUpload: Int,
    internal val targetDtDeltaInterval: Int,
    internal val cellInfoUpdaterMethod: Int,
    internal val ipFreshnessTimeMs: Long,
    internal val storeResultsForMaxMs: Long,
    internal val wifiIdentityCollectionEnabled: Boolean,
    internal val useTelephonyCallbackForApi31Plus: Boolean,
    internal val connectionTrackingEnabled: Boolean,
    internal val mmwaveDetectionMethod: Int,
    internal val loggingThreadFactoryEnabled: Boolean,
    internal val useFlagUpdateCurrentToCancelAlarms: Boolean,
    internal val connectionTrackingNrStatusEnabled: Boolean,
    internal val connectionLastTaskTimeEnabled: Boolean,
    internal val crashCatcherVersion: Int,
    internal val payloadEncryptionEnabled: Boolean,
    internal val dataSimDetectionMethod: Int
)
