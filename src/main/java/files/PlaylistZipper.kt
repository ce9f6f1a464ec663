package files

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object PlaylistZipper {
    /** Writes [files] into the zip [dest], each as an entry named after the file. */
    fun zip(files: List<File>, dest: File) {
        ZipOutputStream(dest.outputStream().buffered()).use { out ->
            for (file in files) {
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
