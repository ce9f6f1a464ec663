package app.json.writer;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import serialization.descriptor.SerialDescriptor;

// Two-level cache: values are stored per descriptor, then per key.
public final class SerializerCache {

    /**
     * Outer map from descriptor to an inner map keyed by CacheKey.
     */
    private final Map cache = ConcurrentMapFactory.newConcurrentMap(1);

    public final Object get(SerialDescriptor serialDescriptor, CacheKey cacheKey) {
        Map map = (Map) this.cache.get(serialDescriptor);
        Object result = null;
        // A descriptor with no inner map is a miss, the same as a missing key.
        Object value = map == null ? null : map.get(cacheKey);
        if (value != null) {
            result = value;
        }
        return result;
    }

    public final Object getOrPut(SerialDescriptor serialDescriptor, CacheKey cacheKey, Function0 factory) {
        Object cached = get(serialDescriptor, cacheKey);
        if (cached != null) {
            return cached;
        }
        // factory must not return null, because the inner map rejects null values and put would
        // throw.
        Object created = factory.invoke();
        put(serialDescriptor, cacheKey, created);
        return created;
    }

    public final void put(SerialDescriptor serialDescriptor, CacheKey cacheKey, Object obj) {
        Map entries = (Map) this.cache.get(serialDescriptor);
        // The inner map is created on the first put for a descriptor.
        if (entries == null) {
            entries = ConcurrentMapFactory.newConcurrentMap(1);
            this.cache.put(serialDescriptor, entries);
        }
        entries.put(cacheKey, obj);
    }

    public static final class CacheKey {

    }
}
