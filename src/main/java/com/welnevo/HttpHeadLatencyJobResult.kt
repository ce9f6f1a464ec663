/*
 * Job result that turns its list of HTTP HEAD latency entries into JSON, one element per entry,
 * placed under a single key of the given object.
 */
package com.welnevo

import org.json.JSONArray
import org.json.JSONObject

internal data class HttpHeadLatencyJobResult(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val jobType: String,
    override val dataEndpoint: String,
    override val timeOfResult: Long,
    val latencyList: MutableList<HttpHeadLatency>,
) : JobResult2() {

    override fun appendToJson(json: JSONObject) {
        val latenciesArray = JSONArray()
        latencyList.forEach {
            latenciesArray.put(it.toJson())
        }

        // The array goes in as its string form, so readers of this key get a JSON text of an
        // array, not a nested array.
        json.put("http_head_latencies", latenciesArray.toString())
    }
}
