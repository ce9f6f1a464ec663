/*
 * Holds its own copy of a list together with a count and a flag. Equality and hashing use the list
 * and the flag, never the count.
 */
package app.trie;

import java.util.ArrayList;
import java.util.List;

final class ItemSequence {
    private final List items;
    private final int count;
    private final boolean flagged;

    ItemSequence(List list, int count, boolean flagged) {
        this.items = new ArrayList(list);
        this.count = count;
        this.flagged = flagged;
    }

    List getItems() {
        return this.items;
    }

    int getCount() {
        return this.count;
    }

    /**
     * Compares only the list, so a flagged and an unflagged sequence with equal items both match.
     */
    boolean matchesItems(List list) {
        return this.items.equals(list);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ItemSequence)) {
            return false;
        }
        ItemSequence other = (ItemSequence)obj;
        return this.items.equals(other.getItems()) && this.flagged == other.flagged;
    }

    public int hashCode() {
        int hash = this.items.hashCode();
        // Boolean hashes are 1231 for true and 1237 for false, so the flag still changes the list
        // hash.
        return hash ^ Boolean.valueOf(this.flagged).hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ ").append(this.items).append(" }");
        return sb.toString();
    }
}
