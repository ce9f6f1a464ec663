/*
 * Holds the ICMP test and traceroute settings, all supplied at construction, and exposes both
 * period values converted from milliseconds to seconds.
 */
package com.welnevo

data class IcmpTestConfig(
    internal val testUrl: String,
    internal val testServers: List<String>,
    internal val testCount: Int,
    internal val testTimeoutMs: Long,
    internal val testSizeBytes: Int,
    internal val testPeriodMs: Int,
    internal val testArguments: String?,
    internal val tracerouteEnabled: Boolean,
    internal val tracerouteTestPeriodMs: Int,
    internal val tracerouteNodeTimeoutMs: Int,
    internal val tracerouteMaxHopCount: Int,
    internal val tracerouteTestTimeoutMs: Int,
    internal val tracerouteTestCount: Int,
    internal val tracerouteIpMaskHopCount: Int,
    internal val tracerouteIpV4Mask: String,
    internal val tracerouteIpV6Mask: String,
    internal val tracerouteFirstHopWifi: Int,
    internal val tracerouteFirstHopCellular: Int,
    internal val tracerouteInternalAddressForWifiEnabled: Boolean,
    internal val tracerouteInternalAddressForCellularEnabled : Boolean,
    internal val tracerouteRunOnResolvedIpAddress: Boolean,
    internal val tracerouteContinueOnDuplicateHops: Boolean
) {
    /**
     * Dividing by 1000f keeps fractions, so testPeriodMs 1500 gives 1.5 seconds where integer
     * division would give 1. Both derived values are body properties, so data class equals and
     * hashCode ignore them, and copy recomputes them through the constructor.
     */
    val testPeriodSeconds = testPeriodMs / 1000f
    val tracerouteTestPeriodSeconds = tracerouteTestPeriodMs / 1000f
}
