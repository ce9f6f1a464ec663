/*
 * Records one task's execution counts and data usage for a network at a collection time, with each
 * metric split into foreground and background and covering total, download and upload.
 */
package com.welnevo

internal data class TaskDataUsage(
    val taskName: String,
    val networkType: Int,
    val networkConnectionType: Int,
    val networkGeneration: JobType,
    val collectionTime: Long,

    val foregroundExecutionCount: Int,
    val backgroundExecutionCount: Int,

    val foregroundDataUsage: Long,
    val backgroundDataUsage: Long,

    val foregroundDownloadDataUsage: Long,
    val backgroundDownloadDataUsage: Long,

    val foregroundUploadDataUsage: Long,
    val backgroundUploadDataUsage: Long,

    val excludedFromSdkDataUsageLimits: Boolean
)
