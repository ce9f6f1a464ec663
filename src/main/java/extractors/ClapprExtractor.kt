/*
 * Finds Clappr.Player(...) calls in page HTML, parses the object literal passed to each into a
 * JSONObject, and turns that object's source field into one media request that carries the
 * referer.
 */
package extractors

import core.HostExtractor
import app.json.LenientJson
import org.json.JSONObject
import garnorix.models.ExtractResult
import app.util.encodeUrl
import app.util.getGroupValue
import util.mapSafely
import garnorix.models.Vimedia

/**
 * Extracts playable sources from Clappr.Player setup calls.
 */
object ClapprExtractor : HostExtractor<JSONObject>() {
    /**
     * The lazy group stops at the first closing brace followed by ");", so Clappr.Player({source:
     * "a.m3u8"}); captures {source: "a.m3u8"} even when inner objects hold braces.
     */
    private val clapprPattern = Regex(
        pattern = """Clappr\.Player\(.*?(\{.+?\})\);""",
        option = RegexOption.DOT_MATCHES_ALL
    )

    override fun parseSources(html: String): Sequence<JSONObject> {
        return clapprPattern.findAll(html)
            .mapNotNull { it.getGroupValue(1) }
            .mapSafely(LenientJson::parseObject)
    }

    override fun extractFrom(referer: String, source: JSONObject): ExtractResult {
        return extractVimedia(referer, source)
    }

    fun extractVimedia(referer: String, json: JSONObject): ExtractResult {
        val sourceUrl = json.getString("source")
        val mediaUrl = encodeUrl(sourceUrl, referer)
        return Vimedia(
            url = mediaUrl,
            referer = referer
        ).toRequest()
    }
}
