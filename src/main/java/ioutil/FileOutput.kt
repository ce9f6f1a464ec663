package ioutil

import java.io.File

object FileOutput {
    fun write(file: File, bytes: ByteArray) = file.writeBytes(bytes)
}
