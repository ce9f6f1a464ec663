/*
 * Live entry-set view over a MapBuilder, built on EntrySetBase. Membership and removal of entries,
 * bulk membership, size, emptiness, clear and iteration are all answered by the map's own entry
 * methods. Adding is never possible: add casts to Map.Entry and hands the entry to addEntry, which
 * throws UnsupportedOperationException, and addAll throws directly. removeAll and retainAll call
 * checkIsMutable on the map before the inherited bulk algorithms.
 */
package app.collections.views;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryView extends EntrySetBase {

    private final kotlin.collections.builders.MapBuilder map;

    public MapEntryView(kotlin.collections.builders.MapBuilder mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(Object entry) {
        // A non-entry argument fails the cast with ClassCastException before addEntry is reached,
        // and an entry reaches addEntry and gets UnsupportedOperationException, so add never
        // returns normally.
        return addEntry((Map.Entry) entry);
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsAll(Collection collection) {
        // The whole collection goes to map.containsAllEntries in one call instead of being checked element by
        // element.
        return this.map.containsAllEntries$kotlin_stdlib(collection);
    }

    @Override
    public boolean containsEntryImpl(Map.Entry entry) {
        // Reached from contains after EntrySetBase has filtered out non-entries, or from
        // containsEntry directly.
        return this.map.containsEntry$kotlin_stdlib(entry);
    }

    @Override
    public boolean removeEntryImpl(Map.Entry entry) {
        return this.map.removeEntry$kotlin_stdlib(entry);
    }

    public boolean addEntry(Map.Entry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.map.entriesIterator$kotlin_stdlib();
    }

    @Override
    public boolean removeAll(Collection collection) {
        // map.checkIsMutable runs before the inherited bulk removal, even when nothing in the collection
        // matches.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        // Same ordering as removeAll: checkIsMutable runs before any element is examined.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}
