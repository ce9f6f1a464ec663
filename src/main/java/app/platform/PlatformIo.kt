package app.platform

import java.io.BufferedReader
import java.io.InputStream

object PlatformIo {
    /** A line reader over [input], read as UTF-8. */
    fun lineReader(input: InputStream): BufferedReader = input.bufferedReader(Charsets.UTF_8)
}
