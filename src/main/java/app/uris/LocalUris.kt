package app.uris

import android.net.Uri

object LocalUris {
    /**
     * A file path or a file: URI names content on this device.
     */
    fun isLocal(uri: Uri): Boolean = uri.scheme == null || uri.scheme == "file"
}
