package com.welnevo

import org.json.JSONObject

internal data class PublicIpResult(
    override val id: Long,

    override val taskId: Long,

    override val taskName: String,

    override val jobType: String,

    override val dataEndpoint: String,

    override val timeOfResult: Long,

    /**
     * The external IP address of the device.
     */
    val publicIp: String?,
) : JobResult2() {

    /**
     * A null publicIp leaves PUBLIC_IP out of the JSON entirely instead of writing a JSON null.
     */
    override fun appendToJson(json: JSONObject) {
        // append to json when publicIp is not null
        publicIp?.let { json.put("PUBLIC_IP", it) }
    }
}
