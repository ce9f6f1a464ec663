package com.welnevo

import org.json.JSONObject

/**
 * The stored result of an ICMP ping and traceroute run.
 */
class TestResult(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val timeOfResult: Long,
    override val dataEndpoint: String,
    override val jobType: String,
    val pingCount: Int?,
    val pingSizeBytes: Int?,
    val pingPeriodMs: Int?,
    val pingArguments: String?,
    val status: Int?,
    val targetAddress: String?,
    val latencyMaxMs: Double?,
    val latencyMinMs: Double?,
    val latencyAvgMs: Double?,
    val packetsSent: Int?,
    val packetsLost: Int?,
    val packetLossPercentage: Double?,
    val packetSize: Int?,
    val tracerouteStatus: Int?,
    val tracerouteHops: String?,
    val tracerouteHopCount: Int?,
    val networkName: String?,
    val tracerouteNodeTimeoutMs: Int?,
    val traceroutePacketDelayMs: Int?,
    val tracerouteMaxHopCount: Int?,
    val traceroutePacketsPerHop: Int?,
    val tracerouteIpMaskHopCount: Int?,
) : JobResult2() {
    override fun appendToJson(json: JSONObject) {
        json.put("ping_count", pingCount)
            .put("ping_size_bytes", pingSizeBytes)
            .put("ping_period_ms", pingPeriodMs)
            .put("ping_arguments", pingArguments)
            .put("ping_status", status)
            .put("ping_targets", targetAddress)
            .put("latency_max_ms", latencyMaxMs)
            .put("latency_min_ms", latencyMinMs)
            .put("latency_avg_ms", latencyAvgMs)
            .put("packets_sent", packetsSent)
            .put("packets_lost", packetsLost)
            .put("packet_loss_percentage", packetLossPercentage)
            .put("packet_size", packetSize)
            .put("traceroute_status", tracerouteStatus)
            .put("traceroute_hops", tracerouteHops)
            .put("traceroute_hop_count", tracerouteHopCount)
            .put("network_name", networkName)
            .put("traceroute_node_timeout_ms", tracerouteNodeTimeoutMs)
            .put("traceroute_packet_delay_ms", traceroutePacketDelayMs)
            .put("traceroute_max_hop_count", tracerouteMaxHopCount)
            .put("traceroute_packets_per_hop", traceroutePacketsPerHop)
            .put("traceroute_ip_mask_hop_count", tracerouteIpMaskHopCount)
    }
}
