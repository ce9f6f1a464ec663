/*
 * Pairs a nullable physical channel config string with a nullable timestamp and compares them by
 * value.
 */
package com.welnevo

class TelephonyPhysicalChannelConfigCoreResult(
    val physicalChannelConfigString: String?,
    val timestamp: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelephonyPhysicalChannelConfigCoreResult) return false

        if (physicalChannelConfigString != other.physicalChannelConfigString) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so two results with both fields null are equal and hash to
        // 0.
        var result = physicalChannelConfigString?.hashCode() ?: 0
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TelephonyPhysicalChannelConfigCoreResult(physicalChannelConfigString=$physicalChannelConfigString, timestamp=$timestamp)"
    }


}
