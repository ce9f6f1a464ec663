/*
 * Accepts ok.ru live, video and videoembed URLs, with any chain of subdomains before ok.ru allowed
 * through the optional dotted prefix group.
 */
package app.renrorex.parser

import app.loader.PagedLoader
import app.util.httpUrlPattern

/**
 * Parser for ok.ru video URLs.
 */
abstract class OkRuParser protected constructor() : PagedLoader(null) {

    object Patterns {
        val pattern = Regex.httpUrlPattern("""(([^/]+\.)*)ok\.ru/(live|video|videoembed)/.+""")
    }

    companion object {
        @JvmStatic
        fun canParse(url: String): Boolean = Patterns.pattern.matches(url)
    }
}
