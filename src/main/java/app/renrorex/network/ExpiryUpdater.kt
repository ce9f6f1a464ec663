/*
 * Overwrites the shared Ref.LongRef value with the given Long, whatever it held before.
 */
package app.renrorex.network

import kotlin.jvm.internal.Ref

class ExpiryUpdater(
    val element: Ref.LongRef,
) : (Long) -> Unit {
    operator override fun invoke(it: Long) {
        element.element = it
    }
}
