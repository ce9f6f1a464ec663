/*
 * Abstract base holding one int code, set once at construction.
 */
package app.component;

public abstract class ResultCode {
    public final int value;

    public ResultCode(int value) {
        this.value = value;
    }

    public ResultCode(int i, int marker) {
        this(i);
    }
}
