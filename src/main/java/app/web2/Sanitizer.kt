/*
 * Reduces text to printable ASCII. NFD splits an accented letter into its base letter plus a
 * combining mark, and the regex removes the mark, so "é" becomes "e".
 */
package app.web2

import java.text.Normalizer

abstract class Sanitizer {
    companion object Cleaner {
        // Control characters and everything outside printable ASCII
        private val controlCharPattern: Regex = "[\\u0000-\\u001f]|[\\u007f-\\uffff]".toRegex()

        fun sanitize(str: String): String {
            return controlCharPattern.replace(
                Normalizer.normalize(str, Normalizer.Form.NFD), ""
            )
        }
    }
}
