/*
 * Returns the holder's current read result without suspending.
 */
package flow

class ReadCurrentAction(private val holder: StateHolder) {
    operator fun invoke(): Any? =
        holder.read()
}
