/*
 * Growable double buffer used while decoding arrays. It starts from the given array with size
 * equal to that array's length. It grows as values are appended, and build returns a copy trimmed
 * to size.
 */
package app.serialization2;

import java.util.Arrays;

import Ae.j_2;

public final class DoubleArrayBuilder extends PrimitiveArrayBuilder {
    private double[] values;
    private int size;

    public DoubleArrayBuilder(double[] data) {
        values = data;
        size = data.length;
        // At least 10 slots are reserved up front, and copyOf keeps the existing elements.
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int minSize) {
        if (values.length < minSize) {
            // The new length is j_2.c applied to minSize and twice the current length.
            values = Arrays.copyOf(values,
                    j_2.c(minSize, values.length * 2));
        }
    }

    @Override
    public int getSize() { return size; }

    public final void append(double value) {
        // Capacity is checked through the defaulting helper before the slot at index size is
        // written.
        PrimitiveArrayBuilder.ensureCapacity$default(this, 0, 1, null);
        values[getSize()] = value;
        size = getSize() + 1;
    }

    @Override
    public double[] build() {
        // Returns a new array, so later appends do not change an array already built.
        return Arrays.copyOf(values, getSize());
    }
}
