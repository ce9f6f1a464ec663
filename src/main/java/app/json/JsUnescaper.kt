package app.json

import app.util.getGroupValue
import app.util.decodeUrl

/**
 * JavaScript benzeri kayıtlarda sık görülen `unescape('...')`
 * çağrılarını çözer. `unescape('...')` içindeki tüm başvuruları
 * gerçek karşılıklarıyla değiştirir.
 */
internal object JsUnescaper {
    /**
     * Matches JavaScript-style unescape calls, e.g. unescape('%20')
     */
    private val unescapePattern = Regex("unescape\\(['|\"](.+?)['|\"]\\)")

    /**
     * Replaces all unescape references with their resolved values.
     */
    @JvmStatic
    fun unescapeAll(raw: String): String {
        // Matching runs over the unchanged input while edits go to the copy, so replacements never
        // shift the matches still to come.
        var modified = raw
        unescapePattern.findAll(raw).forEach { match ->
            val key = match.getGroupValue(0) ?: return modified
            val input = match.getGroupValue(1) ?: return modified
            val output = input.decodeUrl()
            // Calls whose decoded text equals the input are left in place, quotes and all.
            if (input != output) modified = modified.replace(key, output)
        }
        return modified
    }
}
