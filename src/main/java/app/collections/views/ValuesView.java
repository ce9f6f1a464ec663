package app.collections.views;

import java.util.Collection;
import java.util.Iterator;

/**
 * Live value view of the map builder. Adding always throws; removal and clear write through to the
 * map.
 */
public final class ValuesView extends kotlin.collections.d_2 implements Collection, we.b_2 {

    private final le.d_2 map;

    public ValuesView(le.d_2 mapBuilder) {
        this.map = mapBuilder;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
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
    public boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.map.P();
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

    @Override
    public boolean remove(Object obj) {
        // The removal result comes straight from N on the map.
        return this.map.N(obj);
    }
}
