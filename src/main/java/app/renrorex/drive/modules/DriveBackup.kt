/*
 * Uploads the local backup files into the Drive appDataFolder space. perform lists that space once
 * to fill filesByName, then uploads backupFiles in order, and uploadFile uses that map to update a
 * same-named Drive file instead of creating another.
 */
package app.renrorex.drive.modules

import androidx.fragment.app.Fragment
import backup.BackupFiles
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.Drive
import drive.DriveModule
import kotlinx.coroutines.yield
import app.renrorex.R
import util.showToast
import java.io.File
import java.io.IOException
import com.google.api.services.drive.model.File as DriveFile

class DriveBackup : DriveModule() {
    /**
     * Listed on first use and then fixed for this instance, so canBackup and perform see the same
     * files.
     */
    private val backupFiles: List<File> by lazy { BackupFiles.list() }
    private val backupCount get() = backupFiles.size
    private val filesByName: MutableMap<String, DriveFile> = hashMapOf()

    companion object

    @Throws(IOException::class)
    private fun uploadFile(instance: Drive, file: File) {
        val inputStreamContent = InputStreamContent("application/octet-stream", file.inputStream())
        // Matching is by name only: a local file whose name is already in the space is updated in
        // place, and any other name is created fresh.
        val existingDriveFile = filesByName[file.name]
        with(instance.files()) {
            if (null != existingDriveFile) {
                update(existingDriveFile.id, existingDriveFile, inputStreamContent).execute()

            } else {
                val driveFile = DriveFile().apply {
                    mimeType = "application/octet-stream"
                    name = file.name
                    originalFilename = file.name
                    parents = listOf("appDataFolder")
                }
                create(driveFile, inputStreamContent).execute()
            }

        }
    }

    /**
     * With no files, this shows a toast and returns false before the base check runs.
     */
    override fun canBackup(fragment: Fragment): Boolean =
        if (backupFiles.isEmpty()) {
            fragment.showToast(R.string.noBackupFiles)
            false
        } else {
            super.canBackup(fragment)
        }


    @Throws(IOException::class)
    override suspend fun perform(drive: Drive) {
        drive.files().list()
            .setPageSize(1000)
            .setSpaces("appDataFolder")
            .execute()
            .also { yield() }
            .files
            .forEach { filesByName[it.name] = it }

        backupFiles.forEachIndexed { index, file ->
            try {
                yield()
                // Progress is reported before each upload, so three files give 0, 1 and 2 of 3. An
                // exception from any step skips that file, and the loop goes on.
                publishProgress(index, backupCount)
                uploadFile(drive, file)
            } catch (e: Exception) {
            }
        }
    }
}
