/*
 * Map descriptor named kotlin.collections.HashMap, built from the key and value descriptors.
 */
package app.serialization2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashMapDescriptor extends MapLikeDescriptor {
    public HashMapDescriptor(SerialDescriptor key, SerialDescriptor value) {
        super("kotlin.collections.HashMap", key, value, null);
    }
}
