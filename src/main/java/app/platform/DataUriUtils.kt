package app.platform

import android.net.Uri

object DataUriUtils {
    /** Parses [text] as a URI; text without a scheme is taken as an http address. */
    fun toUriWithScheme(text: String): Uri {
        val uri = Uri.parse(text)
        return if (uri.scheme.isNullOrEmpty()) Uri.parse("http://$text") else uri
    }
}
