package viewmodel

import app.webmedia.WebMediaFinder
import lg.UriParser

/**
 * The embed screen's page: its web view, the media found in it and the host it belongs to.
 */
class EmbedViewModel : WebMediaFinder() {
    /** The host of the page shown (or else requested); null before any page. */
    fun currentHost(): String? = getCurrentUrl()?.let { UriParser.parseUri(it).host }
}
