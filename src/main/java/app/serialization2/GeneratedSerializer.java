/*
 * Serializer contract that exposes the serializers for a type's children and for its type
 * parameters. The nested helper returns the shared empty serializer array as a default.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();

    abstract class GeneratedSerializerDefaults {
        public static KSerializer[] emptyChildSerializers(GeneratedSerializer $this) {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
