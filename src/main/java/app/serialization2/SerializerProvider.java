package app.serialization2;

import Be.KClass;

import Se.KSerializer;

public interface SerializerProvider {
    KSerializer serializerFor(KClass kClass);
}
