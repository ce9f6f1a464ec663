package driveutil

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import java.io.IOException

object DriveLists {
    /**
     * Runs the list request page after page until Drive gives no next page token.
     */
    @Throws(IOException::class)
    fun fetchAll(request: Drive.Files.List): List<File> {
        val files = ArrayList<File>()
        do {
            val page = request.execute()
            page.files?.let { files.addAll(it) }
            request.pageToken = page.nextPageToken
        } while (!request.pageToken.isNullOrEmpty())
        return files
    }
}
