package app.serialization2;

import Ue.SerialDescriptor;

public final class HashMapDescriptor extends MapLikeDescriptor {
    public HashMapDescriptor(SerialDescriptor key, SerialDescriptor value) {
        super("kotlin.collections.HashMap", key, value, null);
    }
}
