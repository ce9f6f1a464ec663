/*
 * A zero-argument predicate that returns true on every call, with no conditions.
 */
package app.flow3

internal object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
