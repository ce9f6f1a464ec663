package ioutil

import java.io.InputStream

object StreamInput {
    fun readAll(stream: InputStream): ByteArray = stream.readBytes()
}
