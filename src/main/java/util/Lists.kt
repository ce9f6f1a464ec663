package util

/** Maps each element, in order. */
inline fun <T, R> List<T>.mapEach(transform: (T) -> R): List<R> = map(transform)
