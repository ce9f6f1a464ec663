package extractor

import app.loader.ScopedLoader
import garnorix.models.Vimedia

/**
 * A playlist URL (HLS, M3U) is played as it is: its one media is the URL itself.
 */
class PlaylistExtractor : ScopedLoader() {
    override fun loadContent(url: String, title: String) = Vimedia(url, name = title).toRequest()
}
