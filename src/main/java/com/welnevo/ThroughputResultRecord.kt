package com.welnevo

import org.json.JSONObject

/**
 * The stored result of a throughput download run: its figures, the server, the status and the
 * run's events.
 */
class ThroughputResultRecord(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val timeOfResult: Long,
    override val dataEndpoint: String,
    override val jobType: String,
    val speed: Double,
    val transferred: Double,
    val serverAddresses: String?,
    val requestId: String?,
    val testDuration: Long,
    val status: Int,
    val dnsLookupTime: Int,
    val connectTime: Int,
    val firstByteTime: Int,
    val cdnPop: String?,
    val cacheStatus: String?,
    val throughputSamples: String?,
    val timingSamples: String?,
    val events: String?,
) : JobResult2() {
    override fun appendToJson(json: JSONObject) {
        json.put("speed", speed)
            .put("transferred_bytes", transferred.toLong())
            .put("server_addresses", serverAddresses)
            .put("request_id", requestId)
            .put("test_duration", testDuration)
            .put("status", status)
            .put("dns_lookup_time", dnsLookupTime)
            .put("connect_time", connectTime)
            .put("first_byte_time", firstByteTime)
            .put("cdn_pop", cdnPop)
            .put("cache_status", cacheStatus)
            .put("throughput_samples", throughputSamples)
            .put("timing_samples", timingSamples)
            .put("events", events)
    }
}
