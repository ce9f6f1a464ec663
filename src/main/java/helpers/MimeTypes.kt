package helpers

import app.media5.ExtractorRegistry

object MimeTypes {
    /**
     * The MIME type of the URL's format, or any video type when the format is unknown.
     */
    fun getContentType(url: String): String = ExtractorRegistry.find(url)?.mimeType ?: "video/*"
}
