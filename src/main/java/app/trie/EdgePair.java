/*
 * Immutable pairing of a start and an end DataCharacter with a FinderPattern and an inverted flag,
 * which BitSetBuilder reads to serialize values. Equality and hashing are null-safe and consider
 * start, end and info only.
 */
package app.trie;

final class EdgePair {
    private final com.google.zxing.oned.rss.FinderPattern info;
    private final com.google.zxing.oned.rss.DataCharacter start;
    private final com.google.zxing.oned.rss.DataCharacter end;
    /**
     * Stored but ignored by equals, hashCode and toString, so pairs differing only here are equal.
     */
    private final boolean inverted;

    EdgePair(com.google.zxing.oned.rss.DataCharacter start, com.google.zxing.oned.rss.DataCharacter end, com.google.zxing.oned.rss.FinderPattern info, boolean inverted) {
        this.start = start;
        this.end = end;
        this.info = info;
        this.inverted = inverted;
    }

    /**
     * Null equals only null; otherwise the first argument's equals decides.
     */
    private static boolean equalOrNull(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Null hashes to 0, so a pair with all three fields null hashes to 0.
     */
    private static int hashOrZero(Object o) {
        if (o == null) {
            return 0;
        }
        return o.hashCode();
    }

    com.google.zxing.oned.rss.FinderPattern getInfo() {
        return this.info;
    }

    com.google.zxing.oned.rss.DataCharacter getStart() {
        return this.start;
    }

    com.google.zxing.oned.rss.DataCharacter getEnd() {
        return this.end;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof EdgePair)) {
            return false;
        }
        EdgePair other = (EdgePair)obj;
        return equalOrNull(this.start, other.start) && equalOrNull(this.end, other.end) && equalOrNull(this.info, other.info);
    }

    /**
     * A null end means the pair has no second value; BitSetBuilder checks this on the last pair to
     * drop twelve bits.
     */
    public boolean isEndless() {
        return this.end == null;
    }

    public int hashCode() {
        int hash = hashOrZero(this.start);
        hash ^= hashOrZero(this.end);
        // XOR makes the hash order-insensitive, so swapping start and end gives the same hash even
        // though equals then differs.
        return hash ^ hashOrZero(this.info);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the info as its getValue() value, or "null" when there is none.
        sb.append("[ ").append(this.start).append(" , ").append(this.end).append(" : ");
        if (this.info == null) {
            sb.append("null");
        } else {
            com.google.zxing.oned.rss.FinderPattern info = this.info;
            Object wrapped = Integer.valueOf(info.getValue());
            sb.append(wrapped);
        }
        sb.append(" ]");
        return sb.toString();
    }
}
