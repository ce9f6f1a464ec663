/*
 * Holds the ICMP test and traceroute settings as one immutable value and derives both test periods
 * in seconds.
 */
package com.welnevo

data class IcmpTestConfig(
    val testUrl: String,
    val testServers: List<String>,
    val testCount: Int,
    val testTimeoutMs: Long,
    val testSizeBytes: Int,
    val testPeriodMs: Int,
    val testArguments: String?,
    val tracerouteEnabled: Boolean,
    val tracerouteTestPeriodMs: Int,
    val tracerouteNodeTimeoutMs: Int,
    val tracerouteMaxHopCount: Int,
    val tracerouteTestTimeoutMs: Int,
    val tracerouteTestCount: Int,
    val tracerouteIpMaskHopCount: Int,
    val tracerouteIpV4Mask: String,
    val tracerouteIpV6Mask: String,
    val tracerouteFirstHopWifi: Int,
    val tracerouteFirstHopCellular: Int,
    val tracerouteInternalAddressForWifiEnabled: Boolean,
    val tracerouteInternalAddressForCellularEnabled : Boolean,
    val tracerouteRunOnResolvedIpAddress: Boolean,
    val tracerouteContinueOnDuplicateHops: Boolean
) {
    /**
     * Float division keeps the fraction, so 1500 ms gives 1.5 seconds, where integer division
     * would give 1.
     */
    val testPeriodSeconds = testPeriodMs / 1000f
    /**
     * Computed at construction, so copy() with a new tracerouteTestPeriodMs recomputes it.
     */
    val tracerouteTestPeriodSeconds = tracerouteTestPeriodMs / 1000f
}
