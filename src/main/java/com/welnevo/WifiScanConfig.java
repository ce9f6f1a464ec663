/*
 * Immutable settings for wifi scans: a scan count, a same-location interval in milliseconds,
 * whether information elements are collected, and a count and byte limit for those elements.
 * equals compares all five fields, hashCode feeds all five through a chain of combiners, and
 * toString prints each field by name.
 */
package com.welnevo;

public final class WifiScanConfig {
    public final int wifiScanCount;
    public final long wifiScanSameLocationIntervalInMs;
    public final boolean isCollectingInformationElementsEnabled;
    public final int informationElementsCount;
    public final int informationElementsByteLimit;

    public WifiScanConfig(int wifiScanCount, long wifiScanSameLocationIntervalInMs,
                          boolean isCollectingInformationElementsEnabled, int informationElementsCount,
                          int informationElementsByteLimit) {
        this.wifiScanCount = wifiScanCount;
        this.wifiScanSameLocationIntervalInMs = wifiScanSameLocationIntervalInMs;
        this.isCollectingInformationElementsEnabled = isCollectingInformationElementsEnabled;
        this.informationElementsCount = informationElementsCount;
        this.informationElementsByteLimit = informationElementsByteLimit;
    }

    /**
     * Fields are compared in declaration order, and the first difference returns false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WifiScanConfig)) return false;
        WifiScanConfig that = (WifiScanConfig) other;
        if (this.wifiScanCount != that.wifiScanCount) return false;
        if (this.wifiScanSameLocationIntervalInMs != that.wifiScanSameLocationIntervalInMs) return false;
        if (this.isCollectingInformationElementsEnabled != that.isCollectingInformationElementsEnabled) return false;
        if (this.informationElementsCount != that.informationElementsCount) return false;
        return this.informationElementsByteLimit == that.informationElementsByteLimit;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the scan count times 31. The interval, the flag and the element
        // count are then each passed, with the running value and 31, to their combiners, and the
        // byte limit is added last with no multiply. Every field that equals compares feeds the
        // hash, so equal configs always hash equally.
        int result = this.wifiScanCount * 31;
        int withInterval = HashUtil.combine(this.wifiScanSameLocationIntervalInMs, result, 31);
        int withCollecting = BooleanHashCombiner.combine(this.isCollectingInformationElementsEnabled, withInterval, 31);
        int withCount = IntHashCombiner.combine(this.informationElementsCount, withCollecting, 31);
        return this.informationElementsByteLimit + withCount;
    }

    @Override
    public final String toString() {
        return "WifiScanConfig(wifiScanCount=" + this.wifiScanCount
                + ", wifiScanSameLocationIntervalInMs=" + this.wifiScanSameLocationIntervalInMs
                + ", isCollectingInformationElementsEnabled=" + this.isCollectingInformationElementsEnabled
                + ", informationElementsCount=" + this.informationElementsCount
                + ", informationElementsByteLimit=" + this.informationElementsByteLimit + ")";
    }
}
