/*
 * Handler that takes a boolean and a coroutine Continuation and returns an untyped Object.
 */
package app.callback;

import kotlin.coroutines.Continuation;

public interface ResultCallback {
    Object handle(boolean flag, Continuation continuation);
}
