/*
 * Singleton ResultCode with value 2; the second constructor argument is ignored.
 */
package app.component;

public final class ResultCodeTwo extends ResultCode {
    public static final ResultCodeTwo INSTANCE = new ResultCodeTwo();

    public ResultCodeTwo() {
        super(2, 0);
    }
}
