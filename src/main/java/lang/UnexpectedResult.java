package lang;

/**
 * Thrown where a value falls outside every case the code handles.
 */
public final class UnexpectedResult extends RuntimeException {
    public UnexpectedResult() {
        super("Unexpected result");
    }
}
