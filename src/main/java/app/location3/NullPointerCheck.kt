/*
 * A predicate that is true for NullPointerException and its subclasses and false for every other
 * throwable.
 */
package app.location3

internal object NullPointerCheck : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable is NullPointerException
}
