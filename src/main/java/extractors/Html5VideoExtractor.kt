/*
 * Parses page HTML with Jsoup, selects audio and/or video elements according to the two flags, and
 * builds media entries from each element's source children, or from its own src when it has none.
 */
package extractors

import core.HostExtractor
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import garnorix.models.ExtractResult
import util.ResultBuilder
import app.util.encodeUrl
import lg.mapNotNullSafely
import garnorix.models.Vimedia

/**
 * Extracts playable sources from HTML5 video elements.
 */
class Html5VideoExtractor : HostExtractor<Element>() {
    /**
     * Both flags on give the selector "audio,video"; both off give no selector, so no elements are
     * returned.
     */
    var audioEnabled = false
    var videoEnabled = true

    private fun toVimedia(referer: String, element: Element): Vimedia {
        val label = element.attr("label")
        val src = element.attr("src")
        // Jsoup returns an empty string for a missing attribute, so an element without src fails
        // here with IllegalArgumentException, as do blob: URLs.
        require(src.isNotEmpty() && !src.startsWith("blob:"))
        // An empty label makes the src itself the entry name.
        val quality = label.takeIf(String::isNotEmpty)
        return Vimedia(
            url = encodeUrl(src, referer),
            referer = referer,
            name = quality ?: src
        )
    }

    private fun buildSelector(): String? {
        val tags = ArrayList<String>()
        if (audioEnabled) {
            tags.add("audio")
        }
        if (videoEnabled) {
            tags.add("video")
        }
        val selector = tags.joinToString(",")
        return selector.takeIf(String::isNotEmpty)
    }

    override fun parseSources(html: String): Sequence<Element> {
        val document = Jsoup.parse(html)
        return document?.selectSources() ?: emptySequence()
    }

    override fun extractFrom(referer: String, source: Element): ExtractResult {
        return parseElement(referer, source)
    }

    fun Element.selectSources(): Sequence<Element> {
        val selector = buildSelector() ?: return emptySequence()
        return select(selector).asSequence()
    }

    fun parseElement(referer: String, element: Element): ExtractResult {
        val sources = element.select("source")
        if (sources.isEmpty()) {
            // Without source children the element's own src is used, and a rejection by toVimedia
            // is not caught at this point.
            return toVimedia(referer, element).toRequest()
        }
        return ResultBuilder.build(
            sources.mapNotNullSafely { source ->
                toVimedia(referer, source)
            }
        )
    }
}
