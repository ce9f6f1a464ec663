package app.config

import app.strings.ResourceStrings
import java.util.zip.CRC32

object CodecFormatter {
    /**
     * The resource format must take one numeric argument; the CRC32 value is an unsigned 32-bit
     * number held in a Long, from 0 to 4294967295.
     */
    fun formatCodecName(codecName: String): String {
        // Fills the looked-up format with the CRC32 of the name's UTF-8 bytes.
        val pattern: String = run {
            val format = ResourceStrings.string("codecs")
            // toByteArray encodes as UTF-8, so the same name always gives the same checksum.
            val h = CRC32().apply { update(codecName.toByteArray()) }.value
            format.format(h)
        }

        return pattern
    }
}
