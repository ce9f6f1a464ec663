/*
 * OperationResult subtype that holds the Throwable of a failed operation in a private field.
 */
package app.work;

public final class FailureResult extends OperationResult {
    private final Throwable cause;

    public FailureResult(Throwable th) {
        super(null);
        this.cause = th;
    }
}
