/*
 * OperationResult subtype holding two immutable ints, read back through getFirst and getSecond;
 * the constructor's second parameter becomes second.
 */
package app.work;

public final class IntPairResult extends OperationResult {
    private final int first;
    private final int second;

    public IntPairResult(int first, int i) {
        super(null);
        this.first = first;
        this.second = i;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
