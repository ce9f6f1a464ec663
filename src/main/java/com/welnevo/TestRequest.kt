package com.welnevo

/**
 * One HTTP HEAD latency request of a test run: its URL, its connect timeout and the time the whole
 * request may take.
 */
data class TestRequest(
    val url: String,
    val taskId: Long,
    val timeoutMillis: Int,
    val latencyTimeoutMillis: Int,
    val followRedirects: Boolean,
)
