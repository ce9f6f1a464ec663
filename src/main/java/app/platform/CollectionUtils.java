/*
 * Removes the object and then re-adds it, so an ordered collection ends with it last; the result
 * is whatever add reports.
 */
package app.platform;

import java.util.Collection;

public abstract class CollectionUtils {
    public static final boolean addMoveToEnd(Collection collection, Object obj) {
        collection.remove(obj);
        return collection.add(obj);
    }
}
