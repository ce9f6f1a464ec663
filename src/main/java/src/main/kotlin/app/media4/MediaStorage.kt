package app.media4

import android.graphics.Bitmap
import app.renrorex.common.CommonApplication
import java.io.File

/** The preview images of scanned videos, one JPEG per video path, in the app's cache. */
object MediaStorage {
    private fun fileFor(path: String) =
        File(File(CommonApplication.appInstance.cacheDir, "thumbnails"), "${path.hashCode()}.jpg")

    fun exists(path: String) = fileFor(path).isFile

    fun delete(path: String) = fileFor(path).delete()

    fun saveBitmap(path: String, bitmap: Bitmap) {
        val file = fileFor(path)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }
}
