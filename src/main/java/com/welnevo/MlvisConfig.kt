/*
 * Holds the settings for a report feature: an on/off switch, the report name, a hard file size cap
 * in bytes, the log level threshold, the maximum number of log elements and the export address.
 */
package com.welnevo

data class MlvisConfig(
    val isMlvisEnabled: Boolean,
    val reportName: String,
    val hardFileSizeLimitInBytes: Int,
    val logLevelWriteThreshold: String,
    val maxLogElementsCount: Int,
    val exportUrl: String
)
