package files

import android.content.Context
import android.content.Intent
import app.renrorex.FileProvider
import java.io.File

/**
 * Turns a local file into a send intent that other apps can read: the file goes through the
 * app's FileProvider, with its MIME type and a read grant.
 */
object FileUriResolver {
    fun resolve(context: Context, file: File, mimeType: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.toUri(context, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
