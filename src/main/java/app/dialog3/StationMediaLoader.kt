/*
 * Builds a station's media list. It decides whether the HTML stream check must run, fetches items
 * with one of two fetchers, applies station settings to each item and drops blocked URLs.
 * prepareSession runs StreamChecker on the IO dispatcher. The client is built lazily and is used
 * only on the MediaFetcher path. Extraction errors are raised as an IOException.
 */
package app.dialog3

import app.stream2.StreamChecker
import app.renrorex.models.Station
import clients.MediaClient
import clients.clientOptions
import fetchers.MediaFetcher
import fetchers.extractor
import app.renrorex.filter.VideoFilters
import garnorix.models.ExtractResult
import garnorix.models.VimediaList
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garnorix.models.Vimedia

class StationMediaLoader(val station: Station) {

    /**
     * Built on first access, which happens only when fetchMedia takes the MediaFetcher branch.
     */
    private val client: MediaClient by lazy {
        MediaClient(station.clientOptions())
    }

    private suspend fun prepareSession(): Boolean {
        return withContext(Dispatchers.IO) {
            val checker = StreamChecker(station)
            checker.checkHtmlStream()
        }
    }

    private suspend fun fetchMedia(useHeaderFetcher: Boolean): ExtractResult {
        return if (useHeaderFetcher) {
            MediaFetcher.fetch(client, station)
        } else {
            station.extractor().extract()
        }
    }

    suspend fun loadMediaList(): VimediaList {
        // The station may already carry the check result; run the check only when it is missing.
        val needsPrepare = station.getHostIfMatching() ?: prepareSession()

        // True selects MediaFetcher with the lazy client. False selects the station's own
        // extractor.
        val playlist: ExtractResult = fetchMedia(needsPrepare)
        if (playlist.hasErrors()) {
            // Only the first error's message is kept, and any items that were extracted are
            // discarded.
            throw IOException(playlist.errors().first().message)
        }

        val media: Collection<Vimedia> = playlist.items
        for (vimedia in media) {
            // The inverted flag is passed, so items from the extractor path get true and items
            // from MediaFetcher get false.
            station.applyToMedia(vimedia, !needsPrepare)
        }

        val mediaList = VimediaList().apply {
            addItems(ArrayList<Vimedia>().apply {
                for (vimedia in media) {
                    // Filtering runs after applyToMedia, so it checks each item's URL as that call
                    // left it. If every item is blocked, an empty list is returned rather than an
                    // error.
                    if (!VideoFilters.isBlocked(station, vimedia.url)) {
                        add(vimedia)
                    }
                }
            })
        }
        return mediaList
    }

}
