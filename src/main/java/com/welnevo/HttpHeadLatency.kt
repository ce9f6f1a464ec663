package com.welnevo

import org.json.JSONObject

/**
 * One HTTP HEAD latency measurement: the URL asked, where it redirected, the status and the time
 * to connect (-1 when there was none).
 */
data class HttpHeadLatency(
    val initialUrl: String,
    val redirectedUrl: String?,
    val taskId: Long,
    val statusCode: Int,
    val latencyMillis: Long,
    val exceptionMessage: String?,
    val connectionTimeoutMillis: Long,
    val testTimeoutMillis: Long,
) {
    /**
     * Null optional fields are left out.
     */
    fun toJson(): JSONObject =
        JSONObject().apply {
            put("url", initialUrl)
            redirectedUrl?.let { put("location", it) }
            put("task_id", taskId)
            put("response_code", statusCode)
            put("latency_ms", latencyMillis)
            exceptionMessage?.let { put("exception", it) }
            put("connection_timeout_ms", connectionTimeoutMillis)
            put("test_timeout_ms", testTimeoutMillis)
        }
}
