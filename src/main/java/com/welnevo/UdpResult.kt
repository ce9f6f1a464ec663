package com.welnevo

import org.json.JSONObject

/**
 * The stored result of a UDP echo test; its report fields are the ones UdpResultMapper gives.
 */
class UdpResult(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val timeOfResult: Long,
    override val dataEndpoint: String,
    @JvmField val testName: String,
    @JvmField val host: String?,
    @JvmField val ip: String?,
    @JvmField val packetsSent: Int,
    @JvmField val payloadSize: Int,
    @JvmField val targetSendKbps: Int,
    /** Echoed packets per packet sent, in percent. */
    @JvmField val echoFactor: Double,
    @JvmField val sentTimes: String?,
    @JvmField val receivedTimes: String?,
    @JvmField val networkChanged: Boolean,
    @JvmField val events: String?,
) : JobResult2() {
    override val jobType: String get() = "UDP"

    override fun appendToJson(json: JSONObject) {
        @Suppress("UNCHECKED_CAST")
        for ((key, value) in UdpResultMapper().convert(this) as Map<String, Any?>) json.put(key, value)
    }
}
