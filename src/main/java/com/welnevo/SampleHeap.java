/*
 * Holds state for a sample collection: a five-slot Sample array, an ArrayList, a current size, a
 * maxCount given at construction, a recycleIndex starting at -1 and a totalWeight, plus two shared
 * comparators for ascending and descending order.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.Comparator;

public final class SampleHeap {

    public static final Comparator ASCENDING_COMPARATOR = new AscendingSampleComparator();
    public static final Comparator DESCENDING_COMPARATOR = new DescendingSampleComparator();

    public final Sample[] heap;
    public final ArrayList samples;
    public int size;
    public final int maxCount;
    public int recycleIndex;
    public int totalWeight;

    public SampleHeap(int maxCount) {
        this.maxCount = maxCount;
        this.heap = new Sample[5];
        this.samples = new ArrayList<>();
        this.recycleIndex = -1;
    }

    public abstract static class Sample {
    }

    public static int compareAscending(SampleHeap.Sample lhs, SampleHeap.Sample rhs) {

        throw null;
    }

    public static int compareDescending(SampleHeap.Sample lhs, SampleHeap.Sample rhs) {
        throw null;
    }

}
