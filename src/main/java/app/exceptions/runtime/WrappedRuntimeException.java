/*
 * Unchecked exception that carries a message together with the throwable that caused it.
 */
package app.exceptions.runtime;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
