package pipe

import android.os.ParcelFileDescriptor
import java.io.Closeable
import java.io.InputStream

/**
 * An OS pipe: a writer (such as FFmpeg's "pipe:N" output) writes to [descriptor], and the bytes
 * are read back from [inputStream].
 */
class Pipe : Closeable {
    private val ends: Array<ParcelFileDescriptor> = ParcelFileDescriptor.createPipe()

    /** The file descriptor number of the writing end. */
    fun descriptor(): Int = ends[1].fd

    /** The reading end. */
    fun inputStream(): InputStream = ParcelFileDescriptor.AutoCloseInputStream(ends[0])

    override fun close() {
        ends.forEach { runCatching { it.close() } }
    }
}
