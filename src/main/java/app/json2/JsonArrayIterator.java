/*
 * Read-only iterator that walks a JSONArray from index 0 up to its length; the Kotlin marker makes
 * it a read-only Iterator, so remove always throws.
 */
package app.json2;

import java.util.Iterator;

import org.json.JSONArray;

import kotlin.jvm.internal.markers.KMappedMarker;

 public final class JsonArrayIterator implements Iterator, KMappedMarker {
    private int index;
    private final JSONArray array;

    public JsonArrayIterator(  JSONArray array) {
        this.array = array;
    }

    public boolean hasNext() {
        return this.index < this.array.length();
    }

    public Object next() {
        JSONArray array = this.array;

        // opt avoids a checked exception, and the post-increment moves to the next index after the
        // read.
        return array.opt(this.index++);
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
