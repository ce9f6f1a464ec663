/*
 * Singleton kotlinx serializer for shorts, described as primitive kind SHORT under the name
 * kotlin.Short. It writes through encodeShort and reads through decodeShort.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements KSerializer {

    public static final ShortSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new ShortSerializer();
        descriptor = new PrimitiveSerialDescriptor("kotlin.Short",
                PrimitiveKind.SHORT.INSTANCE);
    }

    private ShortSerializer() { }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with shortValue, which keeps the low 16 bits, so an
        // Integer 70000 is written as 4464. A non-Number throws ClassCastException.
        encode(encoder, ((Number) obj).shortValue());
    }

    @Override
    public Short deserialize(Decoder decoder) { return decoder.decodeShort(); }

    public void encode(Encoder encoder, short value) {
        encoder.encodeShort(value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
