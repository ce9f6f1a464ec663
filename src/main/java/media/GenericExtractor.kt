package media

import app.loader.ScopedLoader
import garnorix.models.Vimedia

/**
 * The fallback for hosts no registered extractor claims: the URL is taken as the media.
 */
class GenericExtractor : ScopedLoader() {
    override fun loadContent(url: String, title: String) = Vimedia(url, name = title).toRequest()
}
