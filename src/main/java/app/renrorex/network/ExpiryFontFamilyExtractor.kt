/*
 * Suspending callback that asks owner.fetch for the font_family resource, passing the extraction
 * path resolved from owner.remoteConfig, an empty map and StreamOptions wrapping the given source
 * with false.
 */
package app.renrorex.network

import app.location3.ExtractionPath
import app.resources.ResourceStrings
import app.stream.StreamOptions
import app.stream.StreamSource

class FontFamilyFetcher(
    val owner: NetworkOwner,
) : suspend (StreamSource) -> Any? {

    override suspend fun invoke(source: StreamSource): Any? {
        // Takes the same arguments as Fetcher, so both classes request the same thing for a given
        // source.
        return owner.fetch(
            ResourceStrings.getString("font_family"),
            "font_family",
            "",
            ExtractionPath.resolve(
                "extraction",
                owner.remoteConfig,
            ),
            mapOf(),
            StreamOptions(
                source,
                false,
            ),
        )
    }
}
