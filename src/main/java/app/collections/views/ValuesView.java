/*
 * Live collection view over the values of a MapBuilder. It is a plain collection rather than a
 * set, and duplicate values stay visible through it. Size, emptiness, clear and iteration go to
 * the map, contains is answered by containsValue, and remove by removeValue. add and addAll always
 * throw UnsupportedOperationException. removeAll and retainAll check mutability on the map before
 * the inherited bulk algorithms.
 */
package app.collections.views;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesView extends kotlin.collections.AbstractMutableCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {

    private final kotlin.collections.builders.MapBuilder map;

    public ValuesView(kotlin.collections.builders.MapBuilder mapBuilder) {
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
        return this.map.containsValue(obj);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.map.valuesIterator$kotlin_stdlib();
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
        // The mutability check precedes the inherited retain loop, so it runs even when the
        // argument is empty.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public boolean remove(Object obj) {
        // The removal result comes straight from removeValue on the map.
        return this.map.removeValue$kotlin_stdlib(obj);
    }
}
