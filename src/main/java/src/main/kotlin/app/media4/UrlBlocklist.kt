/*
 * Classifies URLs by scheme, parsing strings with toUri. isSupportedUri accepts local URIs,
 * rejects URIs without a scheme, and otherwise accepts only schemes that match none of the four
 * listed; isNetworkStream answers false for every URL it accepts.
 */
package app.media4

import android.net.Uri
import app.platform.startsWithScheme
import app.uris.LocalUris
import androidx.core.net.toUri

object UrlBlocklist {
    private val SUPPORTED_SCHEMES =
        listOf("content", "file", "http", "rtmp")

    fun isNetworkStream(url: String): Boolean {
        if (isSupportedUrl(url)) return false
        return url.toUri().scheme == "data" ||
            url.toUri().startsWithScheme("http")
    }

    fun isSupportedUri(uri: Uri): Boolean {
        if (LocalUris.isLocal(uri)) return true
        if (uri.scheme == null) return false
        return SUPPORTED_SCHEMES.none { uri.startsWithScheme(it) }
    }

    fun isSupportedUrl(url: String): Boolean {
        return isSupportedUri(url.toUri())
    }
}
