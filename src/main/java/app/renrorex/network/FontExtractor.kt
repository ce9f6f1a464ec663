/*
 * Suspending callback around owner.fetch for font_family: the string resource, its name, an empty
 * string, the extraction path from owner.remoteConfig, no extra entries and StreamOptions built
 * from the source with false.
 */
package app.renrorex.network

import app.location3.ExtractionPath
import app.resources.ResourceStrings
import app.stream.StreamOptions
import app.stream.StreamSource

class Fetcher(
    val owner: NetworkOwner,
) : suspend (StreamSource) -> Any? {

    override suspend fun invoke(source: StreamSource): Any? {
        // The path resolution and the resource lookup both run on every invocation, so changes to
        // owner.remoteConfig apply to the next fetch.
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
