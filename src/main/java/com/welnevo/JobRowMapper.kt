/*
 * Converts between the row type JobRowData and the model TaskDataUsage, both passed as Any?. The
 * collection time and the usage counters are strings in the row and longs in the model, and the
 * network generation moves between a JobType constant and its name. Counts and the exclusion flag
 * are copied as they are.
 */
package com.welnevo

internal class JobRowMapper : Converter {

    override fun fromJobRowData(nullableJobRowData: Any?): Any? {
        // Null input returns null; a non-null value of another type makes the cast throw
        // ClassCastException.
        val jobRowData = nullableJobRowData as JobRowData? ?: return null
        // A name that matches no JobType constant falls back to UNKNOWN instead of throwing.
        val jobType = JobType.values().firstOrNull { it.name == jobRowData.networkGeneration } ?: JobType.UNKNOWN
        // toLong throws NumberFormatException for any of these strings that is not a whole number,
        // for example "12.5".
        val nextRunOn = jobRowData.collectionTime.toLong()
        val retries = jobRowData.foregroundDataUsage.toLong()
        val throttleCount = jobRowData.backgroundDataUsage.toLong()
        val cycle = jobRowData.foregroundUploadDataUsage.toLong()
        val bytesUsed = jobRowData.backgroundUploadDataUsage.toLong()

        return TaskDataUsage(
            taskName = jobRowData.taskName,
            networkType = jobRowData.networkType,
            networkConnectionType = jobRowData.networkConnectionType,
            networkGeneration = jobType,
            collectionTime = nextRunOn,
            foregroundExecutionCount = jobRowData.foregroundExecutionCount,
            backgroundExecutionCount = jobRowData.backgroundExecutionCount,
            foregroundDataUsage = retries,
            backgroundDataUsage = throttleCount,
            foregroundDownloadDataUsage = jobRowData.foregroundDownloadDataUsage.toLong(),
            backgroundDownloadDataUsage = jobRowData.backgroundDownloadDataUsage.toLong(),
            foregroundUploadDataUsage = cycle,
            backgroundUploadDataUsage = bytesUsed,
            excludedFromSdkDataUsageLimits = jobRowData.excludedFromSdkDataUsageLimits,
        )
    }

    override fun toJobRowData(nullableJob: Any?): Any? {
        val job = nullableJob as TaskDataUsage? ?: return null
        // The id is fixed at -1 whatever the input; each long becomes its decimal string, so 2048
        // is written as "2048", which fromJobRowData parses back to 2048.
        return JobRowData(
            id = -1,
            taskName = job.taskName,
            networkType = job.networkType,
            networkConnectionType = job.networkConnectionType,
            networkGeneration = job.networkGeneration.name,
            collectionTime = job.collectionTime.toString(),
            foregroundExecutionCount = job.foregroundExecutionCount,
            backgroundExecutionCount = job.backgroundExecutionCount,
            foregroundDataUsage = job.foregroundDataUsage.toString(),
            backgroundDataUsage = job.backgroundDataUsage.toString(),
            foregroundDownloadDataUsage = job.foregroundDownloadDataUsage.toString(),
            backgroundDownloadDataUsage = job.backgroundDownloadDataUsage.toString(),
            foregroundUploadDataUsage = job.foregroundUploadDataUsage.toString(),
            backgroundUploadDataUsage = job.backgroundUploadDataUsage.toString(),
            excludedFromSdkDataUsageLimits = job.excludedFromSdkDataUsageLimits,
        )
    }
}
