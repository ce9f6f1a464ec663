/*
 * Exposes an x_2 instance as a kotlinx Deferred by forwarding each interface method to it with the
 * same arguments and returning its result unchanged. The wrapper keeps no state of its own besides
 * the delegate. Job status, cancellation, completion handlers and coroutine-context operations
 * therefore all read or change the delegate. Cancelling through this wrapper cancels the delegate
 * itself, so anyone else holding that delegate sees the cancellation too.
 */
package app.coroutines4;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import Ie.x_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingJob implements Deferred {

    /**
     * Target of every call. It is set once in the constructor and never checked, so a null
     * delegate fails with NullPointerException on the first forwarded call.
     */
    public final x_2 delegate;

    public DelegatingJob(x_2 delegate) { this.delegate = delegate; }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return delegate.attachChild(child);
    }

    @Override
    public final void cancel(CancellationException cause) { delegate.cancel(cause); }

    @Override
    public final Object d(Continuation continuation) {
        return delegate.d(continuation);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public final CoroutineContext.Key getKey() { return delegate.getKey(); }

    @Override
    public final boolean isActive() { return delegate.isActive(); }

    @Override
    public final boolean isCancelled() { return delegate.isCancelled(); }

    @Override
    public final Object getCompleted() { return delegate.getCompleted(); }

    @Override
    public final CancellationException getCancellationException() {
        return delegate.getCancellationException();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public final boolean start() { return delegate.start(); }

    /**
     * This one-argument overload forwards to the delegate's one-argument overload, not to the
     * three-argument form above.
     */
    @Override
    public final DisposableHandle invokeOnCompletion(Function1 handler) {
        return delegate.invokeOnCompletion(handler);
    }

    @Override
    public final Object z(Continuation continuation) { return delegate.z(continuation); }
}
