/*
 * Gathers shorts in a resizable array seeded with the given array, whose elements count as already
 * appended. append ensures one more slot, writes at the current position, and then moves it
 * forward. build copies the array up to the position, so the returned array stays independent of
 * later appends.
 */
package app.serialization2;

import java.util.Arrays;

import kotlin.ranges.RangesKt;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder {
    private short[] values;
    private int size;

    public ShortArrayBuilder(short[] data) {
        values = data;
        size = data.length;
        // With an empty input array this allocates 10 slots, because twice zero is zero and
        // minSize is taken.
        ensureCapacity$kotlinx_serialization_core(10);
    }

    @Override
    public void ensureCapacity$kotlinx_serialization_core(int minSize) {
        if (values.length < minSize) {
            // Growth at least doubles the length, so an array of 10 that needs 11 grows to 20.
            values = Arrays.copyOf(values,
                    RangesKt.coerceAtLeast(minSize, values.length * 2));
        }
    }

    @Override
    public int getPosition$kotlinx_serialization_core() { return size; }

    public final void append(short value) {
        ensureCapacity$kotlinx_serialization_core(getPosition$kotlinx_serialization_core() + 1);
        values[getPosition$kotlinx_serialization_core()] = value;
        size = getPosition$kotlinx_serialization_core() + 1;
    }

    @Override
    public short[] build$kotlinx_serialization_core() {
        return Arrays.copyOf(values, getPosition$kotlinx_serialization_core());
    }
}
