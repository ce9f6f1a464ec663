package app.util

import garnorix.models.Vitrack
import org.json.JSONArray
import org.json.JSONObject

/** The array's entries as objects; an entry that is not an object fails when reached. */
fun JSONArray.jsonObjects(): Sequence<JSONObject> = (0 until length()).asSequence().map { getJSONObject(it) }

/** The array's entries that are objects, in order. */
fun JSONArray.jsonObjectsOrNull(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

/**
 * A URL as player setups write it: trimmed, JavaScript-escaped slashes undone, and a
 * scheme-relative URL given http.
 */
fun normalizeUrl(url: String?): String? = url?.trim()?.replace("\\/", "/")?.let {
    if (it.startsWith("//")) "http:$it" else it
}

fun MutableList<Vitrack>.addTrack(url: String, type: Vitrack.TrackType) {
    add(Vitrack(url, type))
}
