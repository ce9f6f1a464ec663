/*
 * Recognises vimple URLs by passing iframePattern and idPattern, together with the URL, to
 * ListUtils.containsMatching.
 */
package app.renrorex.parser

import app.loader.PagedLoader
import lg.ListUtils
import app.util.httpUrlPattern

/**
 * Parser for vimple.ru video URLs.
 */
abstract class VimpleParser protected constructor() : PagedLoader(null) {

    object Patterns {
        val iframePattern = Regex.httpUrlPattern("""player\.vimple\.ru/iframe/.+""")
        /**
         * The id must be lowercase hex on vimple.co or vimple.ru, and anything may follow it.
         */
        val idPattern = Regex.httpUrlPattern("""vimple\.(co|ru)/([a-f0-9]+).*""")
        /**
         * DOT_MATCHES_ALL lets the braced object span line breaks, and the greedy match runs to
         * the last closing brace.
         */
        private val dataPattern = Regex("""sprutoData\s*:\s*(\{.+\})""", RegexOption.DOT_MATCHES_ALL)
    }

    companion object {
        @JvmStatic
        fun canParse(url: String): Boolean {
            return ListUtils.containsMatching(
                listOf(Patterns.iframePattern, Patterns.idPattern),
                url,
            )
        }
    }
}
