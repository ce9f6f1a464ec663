/*
 * Serializes HashMap through MapLikeSerializer. Each untyped override casts its argument and
 * forwards it to a typed helper. During decoding the HashMap used as the builder is returned as
 * the result without a copy. During encoding, size and entries are read directly from the map.
 */
package app.serialization2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashMapSerializer extends MapLikeSerializer {
     /**
      * Built once from the descriptors of the key and value serializers.
      */
     private final SerialDescriptor descriptor;

    public HashMapSerializer(KSerializer key, KSerializer value) {
        super(key, value, null);
        descriptor = new HashMapDescriptor(key.getDescriptor(), value.getDescriptor());
    }

    @Override
    protected HashMap createBuilder() {
        return new HashMap<>();
    }

    protected int flatSize(HashMap buffer) {
        // Keys and values are counted separately, so a map with 3 entries has a flat size of 6.
        return buffer.size() * 2;
    }

    /**
     * The size hint is ignored, and the HashMap grows on its own as entries are added.
     */
    protected void writeEntries(HashMap buffer, int size) { }

    protected Iterator entryIterator(Map entries) {
        return entries.entrySet().iterator();
    }

    protected int entryCount(Map entries) { return entries.size(); }

    protected HashMap toHashMap(Map entries) {
        // A map that is already a HashMap, including a subclass, is reused as the builder itself.
        // Any other map is copied into a new HashMap.
        HashMap result = entries instanceof HashMap ? (HashMap) entries : null;
        return result == null ? new HashMap(entries) : result;
    }

    /**
     * The builder itself is the result, with no copy.
     */
    protected Map toMap(HashMap buffer) { return buffer; }

    @Override
    public int flatSizeOf(Object builder) {
        return flatSize((HashMap) builder);
    }

    @Override
    public void ensureBuilderCapacity(Object object, int size) {
        writeEntries((HashMap) object, size);
    }

    @Override
    public Iterator iteratorOf(Object collection) {
        return entryIterator((Map) collection);
    }

    @Override
    public int collectionSize(Object collection) {
        return entryCount((Map) collection);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object toBuilder(Object collection) {
        return toHashMap((Map) collection);
    }

    @Override
    public Object toResult(Object builder) {
        return toMap((HashMap) builder);
    }
}
