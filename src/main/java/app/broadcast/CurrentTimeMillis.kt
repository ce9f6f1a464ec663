/*
 * Supplies the current wall-clock time in milliseconds as a plain function value.
 */
package app.broadcast

object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
