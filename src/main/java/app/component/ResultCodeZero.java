/*
 * Singleton ResultCode with value 0; the second constructor argument is ignored.
 */
package app.component;

public final class ResultCodeZero extends ResultCode {
    public static final ResultCodeZero INSTANCE = new ResultCodeZero();

    public ResultCodeZero() {
        super(0, 0);
    }
}
