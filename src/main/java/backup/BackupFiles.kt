package backup

import app.sources2.DataSources
import java.io.File

/**
 * The files a Drive backup uploads: the playlists in the app's lists folder.
 */
object BackupFiles {
    fun list(): List<File> = DataSources.lists.listFiles { it.isFile }
}
