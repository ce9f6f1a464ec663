/*
 * Finds flowplayer(...) calls in page HTML, parses each call's object literal into a JSONObject,
 * and collects the top-level url plus each url under clip.sources into one result.
 */
package extractors

import core.HostExtractor
import app.json.LenientJson
import org.json.JSONObject
import garnorix.models.ExtractResult
import util.ResultBuilder
import app.util.encodeUrl
import app.util.getGroupValue
import util.mapSafely
import util.toObjectSequence
import garnorix.models.Vimedia

/**
 * Extracts playable sources from FlowPlayer setup calls.
 */
object FlowPlayerExtractor : HostExtractor<JSONObject>() {
    /**
     * Leading arguments are skipped lazily, so flowplayer("#p", {clip: {}}) captures only the
     * object, up to the first brace followed by optional whitespace and ")".
     */
    private val flowPlayerPattern = Regex(
        pattern = """flowplayer\s*\(.*?(\{.+?\})\s*\)""",
        option = RegexOption.DOT_MATCHES_ALL
    )

    private fun toVimedia(referer: String, json: JSONObject): Vimedia? {
        return try {
            val sourceUrl = json.getString("url")
            val mediaUrl = encodeUrl(sourceUrl, referer)
            Vimedia(
                url = mediaUrl,
                referer = referer
            )
        } catch (e: Exception) {
            // An object without a usable url is dropped here instead of failing the whole
            // extraction.
            null
        }
    }

    override fun parseSources(html: String): Sequence<JSONObject> {
        return flowPlayerPattern.findAll(html)
            .mapNotNull { it.getGroupValue(1) }
            .mapSafely(LenientJson::parseObject)
    }

    override fun extractFrom(referer: String, source: JSONObject): ExtractResult {
        return extractAll(referer, source)
    }

    fun extractAll(referer: String, json: JSONObject): ExtractResult {
        val sources = mutableListOf<Vimedia>()
        val main = toVimedia(referer, json)
        if (main != null) {
            sources.add(main)
        }
        // With {clip: {sources: [{url: "a"}, {url: "b"}]}} and no top-level url, the list holds a
        // then b; a missing clip or sources keeps only the top-level entry.
        val sourcesArray = json.optJSONObject("clip")
            ?.optJSONArray("sources")
        sourcesArray?.toObjectSequence()
            ?.mapNotNull { toVimedia(referer, it) }
            ?.let { sources.addAll(it) }
        return ResultBuilder.build(sources)
    }
}
