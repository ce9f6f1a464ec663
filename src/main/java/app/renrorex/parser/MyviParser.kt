/*
 * canParse accepts a URL only when the whole of it matches watchPattern, a myvi.ru/watch/ path.
 */
package app.renrorex.parser

import app.loader.PagedLoader
import app.util.domainPattern

/**
 * Parser for myvi.ru video URLs.
 */
abstract class MyviParser protected constructor() : PagedLoader(null) {

    object Patterns {
        val watchPattern = Regex.domainPattern("""myvi.ru/watch/.+""")
        private val embedPattern = Regex.domainPattern("""myvi.ru/player/embed/.+""")
        /**
         * Lazily captures the first quoted argument of createPlayer(, stopping at the next closing
         * quote.
         */
        private val playerPattern = Regex("""createPlayer\("(.+?)"""")
    }

    companion object {
        @JvmStatic
        fun canParse(url: String): Boolean = Patterns.watchPattern.matches(url)
    }
}
