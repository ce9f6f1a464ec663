package app.collections.views;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Live key view of the map builder. Adding always throws; removal and clear write through to the
 * map.
 */
public final class KeySetView extends kotlin.collections.f_2 implements Set, we.f_2 {

    private final le.d_2 map;

    public KeySetView(le.d_2 mapBuilder) {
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
        return this.map.containsKey(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.map.D();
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
        // Any non-negative result from L counts as a removal; a negative result means false.
        return this.map.L(obj) >= 0;
    }
}
