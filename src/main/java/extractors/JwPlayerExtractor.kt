/*
 * Finds jwplayer(...).setup(...) calls in page HTML, parses each setup object into a JSONObject
 * and passes it, with the referer, to JsonMediaParser to build the result.
 */
package extractors

import core.HostExtractor
import app.json.LenientJson
import org.json.JSONObject
import app.sources.JsonMediaParser
import garnorix.models.ExtractResult
import app.util.getGroupValue
import util.mapSafely

/**
 * Extracts playable sources from JW Player setup calls.
 */
object JwPlayerExtractor : HostExtractor<JSONObject>() {
    /**
     * For jwplayer("p").setup({file: "x.mp4"}); the group is {file: "x.mp4"}, ending at the first
     * brace followed by optional whitespace and ");".
     */
    private val jwPlayerPattern = Regex("""jwplayer\s*\(.+?\).*?\.setup\s*\(.*?(\{.+?\})\s*\);""", RegexOption.DOT_MATCHES_ALL)

    override fun parseSources(html: String): Sequence<JSONObject> {
        return jwPlayerPattern.findAll(html)
            .mapNotNull { it.getGroupValue(1) }
            .mapSafely(LenientJson::parseObject)
    }

    override fun extractFrom(referer: String, source: JSONObject): ExtractResult {
        return extractVimedia(referer, source)
    }

    fun extractVimedia(referer: String, json: JSONObject): ExtractResult {
        return JsonMediaParser(referer, json).parseMedia()
    }
}
