/*
 * Packs the values of a list of EdgePair objects into a zxing BitArray, twelve bits per value,
 * most significant bit first. The first pair contributes only its end; each later pair contributes
 * its start, then its end when present.
 */
package app.trie;

import java.util.List;

abstract class BitSetBuilder {
    static com.google.zxing.common.BitArray buildBitSet(List list) {
        int count = list.size();
        int states = count << 1;
        // Each pair counts two slots, minus the unused first start and, when the last end is null,
        // that slot too; three pairs with a final end give 5 values, 60 bits.
        if (((EdgePair)list.get(count - 1)).getEnd() == null) {
            states -= 2;
        } else {
            states -= 1;
        }
        int bits = states * 12;
        com.google.zxing.common.BitArray bitSet = new com.google.zxing.common.BitArray(bits);
        int bitIndex = 0;
        // The list must be non-empty with a non-null first end; only the low twelve bits of each
        // value are copied.
        com.google.zxing.oned.rss.DataCharacter firstState = ((EdgePair)list.get(0)).getEnd();
        int stateIndexValue = firstState.getValue();
        for (int bitPosition = 11; bitPosition >= 0; bitPosition--) {
            int mask = 1 << bitPosition;
            if ((stateIndexValue & mask) != 0) {
                bitSet.set(bitIndex);
            }
            bitIndex++;
        }
        for (int edgeIndex = 1; edgeIndex < list.size(); edgeIndex++) {
            EdgePair edge = (EdgePair)list.get(edgeIndex);
            com.google.zxing.oned.rss.DataCharacter start = edge.getStart();
            int startIndex = start.getValue();
            for (int bitPosition = 11; bitPosition >= 0; bitPosition--) {
                int mask = 1 << bitPosition;
                if ((startIndex & mask) != 0) {
                    bitSet.set(bitIndex);
                }
                bitIndex++;
            }
            if (edge.getEnd() != null) {
                com.google.zxing.oned.rss.DataCharacter end = edge.getEnd();
                int endIndex = end.getValue();
                for (int bitPosition = 11; bitPosition >= 0; bitPosition--) {
                    int mask = 1 << bitPosition;
                    if ((endIndex & mask) != 0) {
                        bitSet.set(bitIndex);
                    }
                    bitIndex++;
                }
            }
        }
        return bitSet;
    }
}
