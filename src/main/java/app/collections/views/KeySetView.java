/*
 * Live set view over the keys of a MapBuilder. Size, emptiness, membership, iteration, clear and
 * single removal all call the map at the moment of use, so the view always reflects the map's
 * current contents and writes through to it. add and addAll always throw
 * UnsupportedOperationException. removeAll and retainAll first call checkIsMutable on the map and
 * then fall back to the inherited bulk algorithms.
 */
package app.collections.views;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView extends kotlin.collections.AbstractMutableSet implements Set, kotlin.jvm.internal.markers.KMutableSet {

    private final kotlin.collections.builders.MapBuilder map;

    public KeySetView(kotlin.collections.builders.MapBuilder mapBuilder) {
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
    public int getSize() {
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
        return this.map.keysIterator$kotlin_stdlib();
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
        // As in removeAll, the mutability check comes before any element is looked at, so it runs
        // even for an empty argument.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public boolean remove(Object obj) {
        // The removal result comes straight from removeKey on the map.
        return this.map.removeKey$kotlin_stdlib(obj);
    }
}
