package app.renrorex.network

import kotlin.jvm.internal.Ref

class ValueGetter(
    val element: Ref.LongRef,
) : () -> Any? {
    operator override fun invoke(): Any? {
        // Reads the shared ref each call, so later writes are seen.
        return element.element
    }
}
