/*
 * Models an HTTP byte range read from a "bytes=start-end" header value, storing a missing end as
 * -1 until resolveEnd turns it into the last byte of a given file. parseRange builds instances,
 * and formatContentRange writes the matching "bytes a-b/total" reply text.
 */
package app.range

class ByteRange(val start: Long, private val end: Long) {

    fun resolveEnd(fileSize: Long): Long {
        // A negative end means open-ended, so a 1000-byte file resolves to 999.
        return if (end < 0) {
            fileSize - 1
        } else {
            end
        }
    }

    // Offsets of zero or below always count as covered.
    fun covers(offset: Long): Boolean {
        return offset <= 0 || start <= offset
    }

    val startKnown: Boolean get() = start >= 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ByteRange) return false

        if (start != other.start) return false
        return end == other.end
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "Range(start=$start, end=$end)"
    }


    companion object {
        fun parseRange(range: String): ByteRange? {
            if (!range.startsWith("bytes=")) {
                return null
            }
            val rangeString = range.removePrefix("bytes=")
            // With limit 2, "bytes=100-" gives [100, null] and becomes ByteRange(100, -1); a value
            // with no dash gives one part and returns null.
            val parts = rangeString.split("-", limit = 2).map { it.toLongOrNull() }
            val twoParts = if (parts.size == 2) parts else null
            return if (twoParts != null) {
                ByteRange(twoParts[0] ?: 0, twoParts[1] ?: -1)
            } else {
                null
            }
        }

        fun formatContentRange(
            rangeStart: Long,
            rangeEnd: Long,
            total: Long
        ): String {
            // A total of zero or below is written as "*" for an unknown length.
            val totalStr = if (total > 0) total.toString() else "*"
            return "bytes $rangeStart-$rangeEnd/$totalStr"
        }
    }


}
