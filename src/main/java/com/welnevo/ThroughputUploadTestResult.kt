package com.welnevo

/*
 * Models the results of an upload
 * @param testStatus - The status of the test being performed
 */
data class ThroughputUploadTestResult(
        val speed: Double = 0.0,
        val throughputAverage: Double = 0.0,
        val testServer: String? = null,
        val testServerTimestamp: Long = -1L,
        val testSize: Long = -1L,
        val testStatus: Int = -1,
        val dnsLookupTime: Int = -1,
        val ttfa: Int = -1,
        val awsDiagnostic: String? = null,
        val awsEdgeLocation: String? = null,
        val samplingTimes: List<Long?>? = null,
        val samplingCumulativeBytes: List<Long?>? = null
)
