/*
 * Returns the thread's uncaught-exception handler, which is its ThreadGroup if none was set and
 * null once the thread has ended.
 */
package app.location3

internal object UncaughtHandlerGetter : (Thread) -> Thread.UncaughtExceptionHandler? {
    override fun invoke(thread: Thread): Thread.UncaughtExceptionHandler? = thread.uncaughtExceptionHandler
}
