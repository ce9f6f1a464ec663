/*
 * Singleton kotlinx serializer for floats, described as primitive kind FLOAT under the name
 * kotlin.Float. It writes through encodeFloat and reads through decodeFloat.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class FloatSerializer implements KSerializer {

    public static final FloatSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new FloatSerializer();
        descriptor = new PrimitiveSerialDescriptor("kotlin.Float",
                PrimitiveKind.FLOAT.INSTANCE);
    }

    private FloatSerializer() { }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with floatValue, so a Double 0.1 is written as the
        // nearest float. A non-Number throws ClassCastException, and null throws
        // NullPointerException.
        encode(encoder, ((Number) obj).floatValue());
    }

    @Override
    public Float deserialize(Decoder decoder) { return decoder.decodeFloat(); }

    public void encode(Encoder encoder, float value) {
        encoder.encodeFloat(value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
