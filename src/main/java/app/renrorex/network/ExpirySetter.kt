/*
 * Writes each given Long into a shared Ref.LongRef so its readers see it.
 */
package app.renrorex.network

import kotlin.jvm.internal.Ref

class ExpirySetter(
    val element: Ref.LongRef,
) : (Long) -> Unit {
    operator override fun invoke(it: Long) {
        element.element = it
    }
}
