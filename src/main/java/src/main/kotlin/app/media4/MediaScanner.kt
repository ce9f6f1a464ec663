/*
 * Public entry points first prune library rows whose files are gone, then scan a folder list or a
 * single file, then log completion. Each video approved by needsScan is opened with an
 * IjkMediaMetadataRetriever built on the lazily created NativeLibLoader; its duration, title and a
 * preview frame are read, the frame goes to MediaStorage and a VideoFile row to the secondary DAO.
 * Errors for one file are logged or swallowed so the scan goes on.
 */
package app.media4

import android.graphics.Bitmap
import app.database.AppDatabaseHolder
import app.renrorex.common.CommonApplication
import app.favorites.VideoFile
import app.media5.ExtractorRegistry
import app.platform.FileUtils
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import logging.Logger
import player.NativeLibLoader
import tv.danmaku.ijk.media.player.IjkMediaMetadataRetriever

/** Scans folders for video files, storing their metadata and thumbnails and pruning removed files. */
class MediaScanner {
    private val libraryStore by lazy { AppDatabaseHolder.getDatabase().getSecondaryDao() }
    private val metadataCache by lazy { NativeLibLoader(CommonApplication.appInstance) }

    /** Removes [path] from the library and storage when the file is missing on disk. */
    private fun removeMissingVideo(path: String) {
        val file = File(path)
        if (file.exists()) return
        libraryStore.deleteByPath(path)
        MediaStorage.delete(path)
        Logger.forest.debug("Removing video $path...")
    }

    /** Scans [folder], descending into subfolders when [recursive] is set. */
    private fun scanDirectory(
        folder: File,
        recursive: Boolean,
    ) {
        // The loop iterates a ConcurrentLinkedQueue, so subfolder files that collectMatchingFiles
        // appends during the loop are visited later in the same loop, giving breadth-first descent
        // without recursion.
        val files = ConcurrentLinkedQueue<File>()
        FileUtils.collectMatchingFiles(folder, files)

        for (entry in files) {
            if (entry.isDirectory && recursive) {
                FileUtils.collectMatchingFiles(entry, files)
            }
            if (entry.isFile) {
                scanFile(entry)
            }
        }
    }

    /** Reads metadata and artwork for [file] unless it is already known. */
    private fun scanFile(file: File) {
        val path = file.path

        if (!isSupportedMedia(path) || !needsScan(path)) {
            return
        }

        Logger.forest.debug("Scanning $path...")
        val retriever = IjkMediaMetadataRetriever(metadataCache)

        try {
            retriever.setDataSource(path)
            storeMetadata(retriever, file)
        } catch (error: Exception) {
            Logger.forest.debug("Failed to scan $path")
        }

        // Release runs after the try, so it also happens when setDataSource or storeMetadata
        // threw.
        retriever.release()
    }

    /** Saves a preview frame and the metadata of [file]. */
    private fun storeMetadata(
        retriever: IjkMediaMetadataRetriever,
        file: File,
    ) {
        // A missing or non-numeric duration makes toLong throw, which scanFile catches, so that
        // file gets no row.
        val duration = retriever.extractMetadata("duration").toLong()
        val title = retriever.extractMetadata("title").nullIfBlank()
        // The frame time is duration times 500; a duration of 10000 requests the frame at 5000000.
        val preview = extractFrame(retriever, duration * 500)

        if (preview != null) {
            saveThumbnail(file.path, preview)
        }

        // With no usable title the file name without its extension is stored, e.g. clip for
        // clip.mp4.
        libraryStore.insertAll(
            VideoFile(
                duration,
                file.lastModified(),
                file.path,
                title ?: file.nameWithoutExtension,
            ),
        )
    }

    /** Extracts a bitmap frame at [timeUs], returning null when the platform fails. */
    private fun extractFrame(
        retriever: IjkMediaMetadataRetriever,
        timeUs: Long,
    ): Bitmap? =
        try {
            retriever.getFrameAtTime(timeUs)
        } catch (error: Exception) {
            null
        }

    /**
     * Only null or empty strings become null; a title made of spaces is kept.
     */
    private fun String?.nullIfBlank(): String? =
        if (this == null || length <= 0) {
            null
        } else {
            this
        }

    private fun isSupportedMedia(path: String): Boolean =
        ExtractorRegistry.find(path)?.isVideo == true

    /** Scans files missing from the library, and known ones whose stored entry is gone. */
    private fun needsScan(path: String): Boolean =
        when {
            !libraryStore.hasPath(path) -> true
            // A known path is rescanned when its entry is cached but MediaStorage no longer holds
            // the item stored for that path.
            libraryStore.isCached(path) && !MediaStorage.exists(path) -> true
            else -> false
        }

    private fun saveThumbnail(
        path: String,
        bitmap: Bitmap,
    ) {
        try {
            MediaStorage.saveBitmap(path, bitmap)
            // Recycling happens only after the save succeeds; any exception from either step is
            // swallowed.
            bitmap.recycle()
        } catch (error: Exception) {
        }
    }

    private fun logScanFinished() {
        Logger.forest.debug("Media scanning finished")
    }

    private fun pruneLibrary() {
        Logger.forest.debug("Media scanning started")
        for (video in libraryStore.all) {
            removeMissingVideo(video.path)
        }
    }

    fun scanFolder(
        folder: File,
        recursive: Boolean = true,
    ) {
        scanFiles(listOf(folder), recursive)
    }

    fun scanSingle(file: File) {
        pruneLibrary()
        scanFile(file)
        logScanFinished()
    }

    fun scanFiles(
        folders: List<File>,
        recursive: Boolean,
    ) {
        pruneLibrary()

        for (folder in folders) {
            scanDirectory(folder, recursive)
        }

        logScanFinished()
    }
}
