package text

import app.json.EntityDecoder
import app.json.JsUnescaper

/**
 * Decodes text and strips HTML comments.
 */
object HtmlCleaner {

    // HTML comments <!-- ... --> only, except those whose body starts with '['
    private val commentPattern = Regex("<!--[^\\[].*?--[!]?>", RegexOption.DOT_MATCHES_ALL)


    /**
     * Filter chain for progressive application.
     */
    private val filters = listOf<(String) -> String>(
        EntityDecoder::unpack,
        JsUnescaper::unescapeAll,
        ::removeHtmlComments
    )

    /**
     * Apply all filters in order.
     */
    fun applyFilters(html: String): String {
        // Order matters: entities and JS escapes are decoded first, so comments written in escaped
        // form are also removed.
        var result = html
        for (filter in filters) {
            result = filter(result)
        }
        return result
    }

    private fun removeHtmlComments(html: String): String {
        val matches = commentPattern.findAll(html)
        val ranges = matches.map { it.range }

        val sb = StringBuilder()
        var lastEnd = 0

        // Matches come in order and never overlap, so each range starts at or after lastEnd; with
        // no match the input is returned whole.
        for (range in ranges) {
            sb.append(html.substring(lastEnd, range.first))
            // IntRange.last is inclusive, so the next kept text starts one past it.
            lastEnd = range.last + 1
        }
        sb.append(html.substring(lastEnd))

        return sb.toString()
    }
}
