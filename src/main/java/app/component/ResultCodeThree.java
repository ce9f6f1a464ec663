/*
 * Singleton ResultCode with value 3; the second constructor argument is ignored.
 */
package app.component;

public final class ResultCodeThree extends ResultCode {
    public static final ResultCodeThree INSTANCE = new ResultCodeThree();

    public ResultCodeThree() {
        super(3, 0);
    }
}
