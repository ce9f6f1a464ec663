/*
 * Abstract holder of one fixed int code, read back through value or getValue.
 */
package app.db2;

public abstract class Mode {
    public final int value;

    public Mode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

}
