/*
 * Runs suspend blocks directly in the calling thread, without dispatching, and routes their
 * outcome. startCoroutine resumes the given continuation with the value or exception when the
 * block finishes without suspending; if the block suspends, it resumes that continuation itself
 * later. runSelect and runSelectUnbiased run a block with a SelectInstance as its continuation.
 * They offer any immediate outcome to trySelectResult and report COROUTINE_SUSPENDED when the
 * block suspended or that offer came back as SELECT_FAILED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import coroutines.CompletedExceptionally
import coroutines.JobCancellationException
import coroutines.SELECT_FAILED
import coroutines.unwrapResult
import coroutinescope.SelectInstance
import coroutinescope.restoreThreadContext
import coroutinescope.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CoroutineRunner {
    /**
     * Runs [block] at once in the calling thread, with the thread context of [completion] in place.
     */
    fun <T, R> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
    ) {
        // probeCoroutineCreated returns the continuation to use, so every later resume goes to
        // newCompletion rather than to completion.
        val newCompletion = probeCoroutineCreated(completion)
        val result: Any? =
            try {
                val context = completion.context
                // The value returned here is passed back to restoreThreadContext in the finally
                // block, so the previous thread context returns whether the block finishes,
                // suspends or throws.
                val updatedContext = context.updateThreadContext(null)
                try {
                    // A suspend lambda with a receiver runs as a two-argument function whose last
                    // argument is the continuation; it returns COROUTINE_SUSPENDED or the finished
                    // value.
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<R, Continuation<T>, *>).invoke(
                        receiver,
                        newCompletion,
                    )
                } finally {
                    context.restoreThreadContext(updatedContext)
                }
            } catch (e: Throwable) {
                // Resume immediately with the exception
                newCompletion.resumeWithException(e)
                // Returning here keeps the continuation from also being resumed with a value
                // below.
                return
            }

        // On COROUTINE_SUSPENDED nothing is resumed here, because the suspended block resumes
        // newCompletion itself.
        if (result != COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            newCompletion.resume(result as T)
        }
    }

    /**
     * Runs [block] at once with [instance] as its completion. Returns [COROUTINE_SUSPENDED]
     * while it has not completed, else its unwrapped result.
     */
    fun <Q, R> runSelect(
        instance: SelectInstance<R>,
        param: Q,
        block: suspend Q.() -> R,
    ): Any? {
        val result: Any? =
            try {
                block.startCoroutineUninterceptedOrReturn(param, instance)
            } catch (t: Throwable) {
                // A synchronous throw becomes CompletedExceptionally so it goes through
                // trySelectResult like any finished value.
                CompletedExceptionally(t)
            }
        return if (result == COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            val resultOrFailure = instance.trySelectResult(result)
            when {
                resultOrFailure === SELECT_FAILED -> COROUTINE_SUSPENDED
                resultOrFailure is CompletedExceptionally -> throw resultOrFailure.cause
                else -> resultOrFailure.unwrapResult()
            }
        }
    }

    /**
     * Like [runSelect], but a [JobCancellationException] raised for [instance] itself
     * is not rethrown; the block's own result is used instead.
     */
    fun <Q, R> runSelectUnbiased(
        instance: SelectInstance<R>,
        param: Q,
        block: suspend Q.() -> R,
    ): Any? {
        val result: Any? =
            try {
                block.startCoroutineUninterceptedOrReturn(param, instance)
            } catch (t: Throwable) {
                CompletedExceptionally(t)
            }
        if (result == COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        } else {
            val value = instance.trySelectResult(result)
            when {
                value === SELECT_FAILED -> return COROUTINE_SUSPENDED

                value is CompletedExceptionally -> {
                    val cause = value.cause
                    // Example: if the block returned 7 but the offer reports this instance's own
                    // cancellation, 7 is returned as is, without unwrapResult; had the block
                    // thrown, its own exception is rethrown instead.
                    if (cause is JobCancellationException && cause.job === instance) {
                        if (result is CompletedExceptionally) {
                            throw result.cause
                        } else {
                            return result
                        }
                    } else {
                        throw cause
                    }
                }

                else -> return value.unwrapResult()
            }
        }
    }
}
