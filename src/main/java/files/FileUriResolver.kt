package files

import android.content.Context
import android.content.Intent
import app.renrorex.FileProvider
import java.io.File

object FileUriResolver {
    /**
     * A send intent for [file] of type [mimeType], through the app's FileProvider URI that the
     * receiving app may read.
     */
    fun resolve(context: Context, file: File, mimeType: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.toUri(context, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
