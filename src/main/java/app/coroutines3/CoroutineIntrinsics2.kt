/*
 * Thin helpers over the standard coroutine intrinsics. They create a coroutine from a receiver
 * block without dispatching it, wrap a continuation in its context's interceptor, and start a
 * two-argument suspend block directly on the calling thread. Nothing here resumes the
 * continuations returned by createCoroutine or intercept.
 */
package app.coroutines3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal object CoroutineIntrinsics2 {

    fun <R, T> createCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Continuation<Unit> {
        return block.createCoroutineUnintercepted(receiver, completion)
    }

    private fun <T>wrapDirect(completion: Continuation<T>): Continuation<T> {
        // Every Continuation member delegates to completion, so the wrapper has the same context
        // and resume behavior as completion while being a distinct object.
        val direct = object : Continuation<T> by completion {}
        return direct
    }

    fun <T>intercept(completion: Continuation<T>): Continuation<T> {
        val intercepted = completion.intercepted()
        return intercepted
    }

    @Suppress("UNCHECKED_CAST")
    fun <R,T,V>createWithReceiver(
        block: suspend (R,T) -> V,
        receiver: R,
        value: T,
        completion: Continuation<V>
    ): Any? {

        val direct = wrapDirect(completion)

        // Calls the suspend block's compiled form with the continuation as its last argument, so
        // it starts in place with no dispatch, and the call's raw return is handed back.
        val block = { (block as Function3<R, T, Continuation<V>, Any?>).invoke(receiver, value, direct) }
        return block.invoke()
    }

}
