/*
 * Singleton ResultCode with value 1; the second constructor argument is ignored.
 */
package app.component;

public final class ResultCodeOne extends ResultCode {
    public static final ResultCodeOne INSTANCE = new ResultCodeOne();

    public ResultCodeOne() {
        super(1, 0);
    }
}
