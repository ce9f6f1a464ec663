package fetchers

import app.loader.LoaderBase
import app.renrorex.models.Station
import app.station.StationConnector
import clients.MediaClient
import core.HostExtractor
import extractors.ClapprExtractor
import extractors.FlowPlayerExtractor
import extractors.Html5VideoExtractor
import extractors.JwPlayerExtractor
import garnorix.models.ExtractResult
import host.HostRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.GenericExtractor

/**
 * Finds the media of a station whose URL is a web page: the page is fetched and every page
 * extractor looks for the players it knows in it.
 */
object MediaFetcher {
    private fun extractors(): List<HostExtractor<*>> = listOf(
        JwPlayerExtractor,
        ClapprExtractor,
        FlowPlayerExtractor,
        Html5VideoExtractor()
    )

    suspend fun fetch(client: MediaClient, station: Station): ExtractResult = withContext(Dispatchers.IO) {
        val html = client.fetch(station.url)
        val result = ExtractResult()
        for (extractor in extractors()) {
            result.items.addAll(extractor.extract(station.url, html).items)
        }
        result
    }
}

/**
 * Loads a station's own URL (a stream, not a page) through the host extractor the registry holds.
 */
class StationExtractor(private val station: Station) {
    suspend fun extract(): ExtractResult {
        val type = HostRegistry.defaultExtractor ?: GenericExtractor::class
        val loader = type.java.getDeclaredConstructor().newInstance() as LoaderBase
        return StationConnector.awaitConnection(loader, station) ?: ExtractResult()
    }
}

fun Station.extractor() = StationExtractor(this)
