/*
 * Recognises M3U playlist URLs by their suffix or their extension.
 */
package app.renrorex.parser

import app.loader.PagedLoader
import app.json.UrlUtils

/**
 * Parser for M3U playlist URLs.
 */
abstract class M3uParser protected constructor() : PagedLoader(null) {

    companion object {
        @JvmStatic
        fun canParse(url: String): Boolean {
            // A "#.m3u" suffix is accepted at once; otherwise the extension must be m3u in any
            // letter case, and a URL with no extension gives false.
            if (url.endsWith("#.m3u")) return true
            val ext = UrlUtils.getExtension(url)
            return ext?.let { it.equals("m3u", ignoreCase = true) } ?: false
        }
    }
}
