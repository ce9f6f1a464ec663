/*
 * Returns true exactly when the given error is a SecurityException.
 */
package app.flow3

private object SecurityExceptionPredicate : Function1<Throwable, Boolean> {
    override operator fun invoke(error: Throwable): Boolean = error is SecurityException
}
