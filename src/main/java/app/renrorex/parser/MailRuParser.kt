/*
 * Recognises mail.ru video URLs: canParse requires the whole URL to match mailPattern, which needs
 * a my.mail.ru/mail/ user segment followed by /video/.
 */
package app.renrorex.parser

import app.loader.PagedLoader
import app.util.httpUrlPattern

/**
 * Parser for mail.ru video URLs.
 */
abstract class MailRuParser protected constructor() : PagedLoader(null) {

    object Patterns {
        val mailPattern = Regex.httpUrlPattern(""".*my\.mail\.ru/mail/.+?/video/.+""")
        private val keyValuePattern = Regex("""(.+?)=(.+?);""")
    }

    companion object {
        @JvmStatic
        fun canParse(url: String): Boolean = Patterns.mailPattern.matches(url)
    }
}
