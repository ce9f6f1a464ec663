package app.renrorex.io

import java.io.FilterInputStream
import java.io.InputStream

/** The [length] bytes of [stream] that follow its first [start] bytes. */
class LimitedInputStream(
    stream: InputStream,
    private val start: Long,
    private var length: Long,
) : FilterInputStream(stream) {
    private var skipped = false

    private fun skipStart() {
        if (skipped) return
        skipped = true
        var left = start
        while (left > 0) {
            val n = `in`.skip(left)
            if (n <= 0) {
                if (`in`.read() < 0) break
                left--
            } else left -= n
        }
    }

    override fun read(): Int {
        skipStart()
        if (length <= 0) return -1
        val b = `in`.read()
        if (b >= 0) length--
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        skipStart()
        if (length <= 0) return -1
        val n = `in`.read(b, off, minOf(len.toLong(), length).toInt())
        if (n > 0) length -= n
        return n
    }

    override fun available(): Int = minOf(super.available().toLong(), length).toInt()
}
