/*
 * Maps elements and turns any Exception thrown by the transform into null; mapNotNullSafely then
 * drops those nulls along with null results and keeps the order of the rest.
 */
package app.util

inline fun <T, R> Sequence<T>.mapSafely(crossinline transform: (T) -> R?): Sequence<R?> =
        map { val ret: R? = try { transform(it) } catch (e: Exception) { null }; ret }

inline fun <T, R : Any> Collection<T>.mapNotNullSafely(crossinline transform: (T) -> R?): List<R> =
        ArrayList<R>().apply { for (element in this@mapNotNullSafely) { val mapped: R? = try { transform(element) } catch (e: Exception) { null }; if (mapped != null) add(mapped) } }
