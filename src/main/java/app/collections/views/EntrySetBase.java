/*
 * Abstract set base whose contains and remove accept any object but act only on Map.Entry values.
 * Anything else gives false, and entries go to containsEntryImpl and removeEntryImpl, which
 * subclasses supply.
 */
package app.collections.views;

import java.util.Map;

public abstract class EntrySetBase extends kotlin.collections.AbstractMutableSet {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return containsEntry((Map.Entry) obj);
    }

    public final boolean containsEntry(Map.Entry entry) {
        return containsEntryImpl(entry);
    }

    public abstract boolean containsEntryImpl(Map.Entry entry);

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return removeEntryImpl((Map.Entry) obj);
    }

    public abstract boolean removeEntryImpl(Map.Entry entry);
}
