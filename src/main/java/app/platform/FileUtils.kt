package app.platform

import java.io.File

object FileUtils {
    /** Adds the entries of the folder (files and subfolders, not their contents) to the collection. */
    fun collectMatchingFiles(folder: File, into: MutableCollection<File>) {
        folder.listFiles()?.let { into.addAll(it) }
    }
}
