package com.welnevo;

import java.util.Comparator;

/**
 * Orders SampleHeap samples ascending (SampleHeap.compareAscending).
 */
final class AscendingSampleComparator implements Comparator<SampleHeap.Sample> {
    @Override
    public int compare(SampleHeap.Sample lhs, SampleHeap.Sample rhs) {
        return SampleHeap.compareAscending(lhs, rhs);
    }
}
