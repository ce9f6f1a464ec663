/*
 * Queues a one-time background job that hands a stored path to MediaScanner, which scans either a
 * whole folder or a single file. enqueueScan packs the path into the work input under one key, and
 * doWork reads it back, converts it to a File and chooses the scan by whether it is a directory.
 */
package app.renrorex.workers

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.renrorex.common.CommonApplication
import app.media4.MediaScanner
import java.io.File
import lg.UriParser

/**
 * Scans the file or directory given by the path input with [MediaScanner].
 */
class MediaScannerWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val inputFile: File? get() {
        val path = inputData.getString(KEY_ARG_PATH)
        return if (path != null) UriParser.stringToFile(path) else null
    }

    override fun doWork(): Result {
        // A missing path still reports success, so no retry is scheduled.
        val file = inputFile ?: return Result.success()

        MediaScanner().let {
            // A path that does not exist is not a directory, so it goes to scanSingle.
            if (file.isDirectory) {
                it.scanFolder(file)
            } else {
                it.scanSingle(file)
            }

        }
        return Result.success()
    }

    companion object {
        private const val KEY_ARG_PATH = "path"

        fun scanPath(file: File) {
            enqueueScan(file.path)
        }

        fun enqueueScan(path: String) {
            val inputData = Data.Builder().putString(KEY_ARG_PATH, path).build()
            val updateScanner = OneTimeWorkRequest.Builder(MediaScannerWorker::class.java)
                .setInputData(inputData).build()
            WorkManager.getInstance(CommonApplication.appInstance).enqueue(updateScanner)
        }
    }
}
