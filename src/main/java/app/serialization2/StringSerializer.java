/*
 * Singleton kotlinx serializer for strings, described as primitive kind STRING under the name
 * kotlin.String. It writes through encodeString and reads through decodeString.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class StringSerializer implements KSerializer {

    public static final StringSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new StringSerializer();
        descriptor = new PrimitiveSerialDescriptor("kotlin.String",
                PrimitiveKind.STRING.INSTANCE);
    }

    private StringSerializer() { }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast rejects non-String values with ClassCastException. Null passes the cast and
        // reaches encodeString.
        encode(encoder, (String) obj);
    }

    @Override
    public String deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    public void encode(Encoder encoder, String value) {
        encoder.encodeString(value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
