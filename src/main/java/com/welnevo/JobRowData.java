package com.welnevo;

/**
 * A row of task_stats: how often a task ran on one day, on which network, and the data it used.
 */
public final class JobRowData {
    public final long id;
    public final String taskName;
    public final int networkType;
    public final int networkConnectionType;
    public final String networkGeneration;
    public final String consumptionDate;
    public final int foregroundExecutionCount;
    public final int backgroundExecutionCount;
    public final String foregroundDataUsage;
    public final String backgroundDataUsage;
    public final String foregroundDownloadDataUsage;
    public final String backgroundDownloadDataUsage;
    public final String foregroundUploadDataUsage;
    public final String backgroundUploadDataUsage;
    public final boolean excludedFromSdkDataUsageLimits;

    public JobRowData(long id, String taskName, int networkType, int networkConnectionType,
                      String networkGeneration, String consumptionDate, int foregroundExecutionCount,
                      int backgroundExecutionCount, String foregroundDataUsage, String backgroundDataUsage,
                      String foregroundDownloadDataUsage, String backgroundDownloadDataUsage,
                      String foregroundUploadDataUsage, String backgroundUploadDataUsage,
                      boolean excludedFromSdkDataUsageLimits) {
        this.id = id;
        this.taskName = taskName;
        this.networkType = networkType;
        this.networkConnectionType = networkConnectionType;
        this.networkGeneration = networkGeneration;
        this.consumptionDate = consumptionDate;
        this.foregroundExecutionCount = foregroundExecutionCount;
        this.backgroundExecutionCount = backgroundExecutionCount;
        this.foregroundDataUsage = foregroundDataUsage;
        this.backgroundDataUsage = backgroundDataUsage;
        this.foregroundDownloadDataUsage = foregroundDownloadDataUsage;
        this.backgroundDownloadDataUsage = backgroundDownloadDataUsage;
        this.foregroundUploadDataUsage = foregroundUploadDataUsage;
        this.backgroundUploadDataUsage = backgroundUploadDataUsage;
        this.excludedFromSdkDataUsageLimits = excludedFromSdkDataUsageLimits;
    }
}
