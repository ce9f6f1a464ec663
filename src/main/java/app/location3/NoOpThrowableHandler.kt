/*
 * Accepts any throwable and does nothing with it, so the error is swallowed silently.
 */
package app.location3

internal object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
