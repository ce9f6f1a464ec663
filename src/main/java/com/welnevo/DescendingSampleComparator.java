package com.welnevo;

import java.util.Comparator;

/**
 * Orders SampleHeap samples descending (SampleHeap.compareDescending).
 */
final class DescendingSampleComparator implements Comparator<SampleHeap.Sample> {
    @Override
    public int compare(SampleHeap.Sample lhs, SampleHeap.Sample rhs) {
        return SampleHeap.compareDescending(lhs, rhs);
    }
}
