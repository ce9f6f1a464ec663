package escape

/**
 * Undoes the backslash escapes of a JavaScript/JSON string literal's body (as the WebView gives a
 * script's string result): \" \\ \/ \b \f \n \r \t and \uXXXX.
 */
object StringUnescaper {
    @JvmStatic
    fun unescape(text: String): String {
        if (!text.contains('\\')) return text
        val out = StringBuilder(text.length)
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c != '\\' || i + 1 >= text.length) {
                out.append(c)
                i++
                continue
            }
            val next = text[i + 1]
            when (next) {
                'b' -> out.append('\b')
                'f' -> out.append('\u000C')
                'n' -> out.append('\n')
                'r' -> out.append('\r')
                't' -> out.append('\t')
                'u' -> {
                    val code = text.substring(i + 2, minOf(i + 6, text.length)).toIntOrNull(16)
                    if (code != null && i + 6 <= text.length) {
                        out.append(code.toChar())
                        i += 6
                        continue
                    }
                    out.append(next)
                }
                else -> out.append(next)
            }
            i += 2
        }
        return out.toString()
    }
}
