/*
 * Deletes every file found in the Drive appDataFolder space. perform fetches the full listing and
 * builds one delete request per file. It sends them in batched calls through deleteFiles, and one
 * shared callback ignores each result.
 */
package app.renrorex.drive.modules

import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.http.HttpHeaders
import com.google.api.services.drive.Drive
import drive.DriveModule
import driveutil.DriveLists
import kotlinx.coroutines.yield
import util.mapEach
import java.io.IOException

class DriveClean : DriveModule() {
    /**
     * One callback is reused by every queued delete. Its handlers do nothing, so per-request
     * successes and failures are not acted on.
     */
    private val deleteCallback: DeleteCallback = DeleteCallback()

    companion object

    @Throws(IOException::class)
    private fun deleteFiles(instance: Drive, list: List<Drive.Files.Delete>) {
        val batch = instance.batch()
        list.mapEach { it.queue(batch, deleteCallback) }
        batch.execute()
    }

    private class DeleteCallback : JsonBatchCallback<Void?>() {
        override fun onSuccess(t: Void?, responseHeaders: HttpHeaders) {}

        override fun onFailure(e: GoogleJsonError, responseHeaders: HttpHeaders) {}
    }

    @Throws(IOException::class)
    override suspend fun perform(drive: Drive) {
        with(drive.files()) {
            val driveFiles = list().setSpaces("appDataFolder").let { DriveLists.fetchAll(it) }
            yield()
            // When the space is empty, no batch is sent and no progress is published.
            if (driveFiles.size <= 0) return

            val deleteRequests = driveFiles.mapEach { delete(it.id) }

            // Deletes are sent in batches of 30 requests
            deleteRequests.chunked(30).forEachIndexed { index, deleteList ->
                try {
                    yield()
                    // Progress counts the files already sent: 70 files give chunks of 30, 30 and
                    // 10, which report 0, 30 and 60 of 70.
                    publishProgress(index * 30, driveFiles.size)
                    deleteFiles(drive, deleteList)
                } catch (e: Exception) {
                }
            }
        }
    }
}
