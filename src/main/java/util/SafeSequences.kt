package util

/**
 * Maps each element, dropping those whose [transform] throws or gives null.
 */
fun <T, R : Any> Sequence<T>.mapSafely(transform: (T) -> R?): Sequence<R> = mapNotNull {
    try {
        transform(it)
    } catch (e: Exception) {
        null
    }
}

/**
 * The objects of a JSON array, in order; entries that are not objects are skipped.
 */
fun org.json.JSONArray.toObjectSequence(): Sequence<org.json.JSONObject> =
    (0 until length()).asSequence().mapNotNull { optJSONObject(it) }
