package com.welnevo;

import org.json.JSONObject;

/**
 * The low-data check's limits, from the run's input
 * {"low_data_transfer":{"max_download_rate":..,"max_upload_rate":..,"sample_duration_ms":..}}:
 * rates in kB per second (0 turns that direction off) and the sample window in milliseconds.
 */
public final class TransferLimits {
    public final long maxDownloadRate;
    public final long maxUploadRate;
    public final long sampleDurationMs;

    public TransferLimits(long maxDownloadRate, long maxUploadRate, long sampleDurationMs) {
        this.maxDownloadRate = maxDownloadRate;
        this.maxUploadRate = maxUploadRate;
        this.sampleDurationMs = sampleDurationMs;
    }

    /** Missing input gives no limits. */
    public static TransferLimits fromJson(JSONObject json) {
        if (json == null) {
            return new TransferLimits(0L, 0L, 0L);
        }
        return new TransferLimits(json.optLong("max_download_rate", 0L), json.optLong("max_upload_rate", 0L),
                json.optLong("sample_duration_ms", 0L));
    }

    @Override
    public String toString() {
        return "TransferLimits(maxDownloadRate=" + maxDownloadRate + ", maxUploadRate=" + maxUploadRate
                + ", sampleDurationMs=" + sampleDurationMs + ')';
    }
}
