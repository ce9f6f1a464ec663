/*
 * Returns the current value of a shared Ref.LongRef box, boxed as a Long.
 */
package app.renrorex.network

import kotlin.jvm.internal.Ref

class ExpiryGetter(
    val element: Ref.LongRef,
) : () -> Any? {
    operator override fun invoke(): Any? {
        return element.element
    }
}
