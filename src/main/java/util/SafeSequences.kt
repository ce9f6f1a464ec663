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
