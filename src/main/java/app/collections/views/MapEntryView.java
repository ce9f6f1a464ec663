package app.collections.views;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Live entry view backed by the map builder. Adding entries always throws; removal and clear write
 * through to the map.
 */
public final class MapEntryView extends EntrySetBase {

    private final le.d_2 map;

    public MapEntryView(le.d_2 mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(Object entry) {
        // The cast runs before addEntry, so a non-entry argument throws ClassCastException instead
        // of UnsupportedOperationException.
        return addEntry((Map.Entry) entry);
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int c() {
        return this.map.size();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsAll(Collection collection) {
        // The whole collection goes to map.o in one call instead of being checked element by
        // element.
        return this.map.o(collection);
    }

    @Override
    public boolean containsEntryImpl(Map.Entry entry) {
        return this.map.p(entry);
    }

    @Override
    public boolean removeEntryImpl(Map.Entry entry) {
        return this.map.J(entry);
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
        return this.map.t();
    }

    @Override
    public boolean removeAll(Collection collection) {
        // map.m() runs before the inherited bulk removal, even when nothing in the collection
        // matches.
        this.map.m();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        this.map.m();
        return super.retainAll(collection);
    }
}
