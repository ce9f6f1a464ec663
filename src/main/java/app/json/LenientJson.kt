package app.json

import app.util.getGroupValue
import org.json.JSONObject

/**
 * JavaScript'ten kopyalanmış/bozuk JSON dizgelerini normalleştirir.
 * Kapanış parantezlerinden önceki virgülleri giderir ve
 * `org.json.JSONObject` döndürebilir.
 */
internal object LenientJson {
    /** JSON serializer, created on first use */
    private val parser: com.google.gson.Gson by lazy { com.google.gson.GsonBuilder().create() }

    /**
     * Regex pattern to detect trailing commas before closing braces/brackets.
     */
    private val trailingCommaPattern = Regex(",\\s*([\\}|\\]])")

    /**
     * Strips trailing commas before closing braces/brackets.
     */
    private fun removeTrailingCommas(raw: String): String {
        // Each match's full text is replaced everywhere in the working copy, so one replacement
        // covers every identical trailing comma elsewhere.
        var modified = raw
        trailingCommaPattern.findAll(raw).forEach { match ->
            val trailingComma = match.getGroupValue(0) ?: return modified
            val replacement = match.getGroupValue(1) ?: return modified
            modified = modified.replace(trailingComma, replacement)
        }
        return modified
    }

    /**
     * Removes trailing commas, parses the result and serializes it back to a JSON string.
     */
    @JvmStatic
    fun normalize(raw: String): String {
        // Trailing commas are stripped before parsing so a strict parser never sees them; the
        // re-serialized string is what callers get.
        val withoutTrailingCommas = removeTrailingCommas(raw)
        val reader = com.google.gson.JsonParser().parse(withoutTrailingCommas)
        return parser.toJson(reader)
    }

    /** Normalizes the input and returns it as a JSONObject */
    @JvmStatic
    fun parseObject(raw: String): JSONObject = JSONObject(normalize(raw))
}
