package storage

import app.sources2.DataSources
import java.io.File

/**
 * Where restored files go: the app's lists folder, the folder [backup.BackupFiles] uploads from.
 */
object Storage {
    class Paths(private val directory: File) {
        fun fileFor(name: String): File = File(directory, name)
    }

    fun paths(): Paths = Paths(DataSources.lists.directory())
}
