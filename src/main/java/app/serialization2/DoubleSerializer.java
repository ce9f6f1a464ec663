/*
 * Singleton kotlinx serializer for doubles, described as primitive kind DOUBLE under the name
 * kotlin.Double. It writes through encodeDouble and reads through decodeDouble.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DoubleSerializer implements KSerializer {

    public static final DoubleSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new DoubleSerializer();
        descriptor = new PrimitiveSerialDescriptor("kotlin.Double",
                PrimitiveKind.DOUBLE.INSTANCE);
    }

    private DoubleSerializer() { }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and converted with doubleValue, so an Integer 3 is written as
        // 3.0. A non-Number throws ClassCastException, and null throws NullPointerException.
        encode(encoder, ((Number) obj).doubleValue());
    }

    @Override
    public Double deserialize(Decoder decoder) { return decoder.decodeDouble(); }

    public void encode(Encoder encoder, double value) {
        encoder.encodeDouble(value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
