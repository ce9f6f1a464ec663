package lg

/**
 * A safer [map] that yields `null` for elements whose [transform]
 * throws an exception instead of propagating it.
 */
public fun <T, R> Sequence<T>.mapSafely(transform: (T) -> R?): Sequence<R?> = map {
    // The sequence is lazy, so transform runs only when an element is pulled, and each failure
    // becomes a null element in place.
    try {
        transform(it)
    } catch (e: Exception) {
        null
    }
}

/**
 * A safer [mapNotNull] that skips elements whose [transform]
 * throws an exception instead of propagating it.
 */
public inline fun <T, R : Any> Collection<T>.mapNotNullSafely(transform: (T) -> R?): List<R> =
    mapNotNull {
        // Only Exception is caught; Errors still propagate and abort the whole mapping.
        try {
            transform(it)
        } catch (e: Exception) {
            null
        }
    }
