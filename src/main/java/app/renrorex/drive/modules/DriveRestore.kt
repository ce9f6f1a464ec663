/*
 * Downloads every file in the Drive appDataFolder space into local storage. perform fetches the
 * full listing and calls restoreFile for each entry. restoreFile maps the Drive name to a local
 * path through toLocalFile and writes the downloaded bytes there.
 */
package app.renrorex.drive.modules

import com.google.api.services.drive.Drive
import drive.DriveModule
import driveutil.DriveLists
import ioutil.FileOutput
import ioutil.StreamInput
import kotlinx.coroutines.yield
import storage.Storage
import java.io.File
import java.io.IOException
import com.google.api.services.drive.model.File as DriveFile

class DriveRestore : DriveModule() {

    private fun toLocalFile(driveFile: DriveFile): File? =
        (driveFile.originalFilename ?: driveFile.name)
            ?.takeIf(::isPlainFileName)
            ?.run { Storage.paths().fileFor(this) }

    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." && name == File(name).name

    @Throws(IOException::class)
    private fun restoreFile(instance: Drive, driveFile: DriveFile) {
        val localFile = toLocalFile(driveFile) ?: return
        // An existing local file makes require throw, and perform catches that, so this Drive file
        // is skipped rather than overwritten.
        require(!localFile.exists())
        val inputStream = instance.files().get(driveFile.id).executeMediaAsInputStream()
        inputStream.use { FileOutput.write(localFile, StreamInput.readAll(it)) }
    }

    @Throws(IOException::class)
    override suspend fun perform(drive: Drive) {
        val driveFiles = drive.files().list()
            .setSpaces("appDataFolder")
            .run(DriveLists::fetchAll)
            .also { yield() }
            .takeIf { it.size > 0 }
            ?: return
        driveFiles.forEachIndexed { index, it ->
            try {
                yield()
                publishProgress(index, driveFiles.size)
                restoreFile(drive, it)
            } catch (e: Exception) {
            }
        }
    }
}
