package errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Thrown by the elvatro SDK's StreamingService when something binds to it: the service offers no binder. */
public final class BinderUnsupportedException extends UnsupportedOperationException {

    /** Kotlin's default-argument form: bit 1 of [mask] leaves the message at its default, none. */
    public BinderUnsupportedException(String message, int mask, DefaultConstructorMarker marker) {
        super((mask & 1) != 0 ? null : message);
    }
}
