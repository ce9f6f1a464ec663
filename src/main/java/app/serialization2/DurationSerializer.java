/*
 * Singleton kotlinx serializer for kotlin.time.Duration, described as a STRING primitive. Values
 * go through encodeString and decodeString, with Duration's own members converting between the
 * long form and text.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

import kotlin.time.Duration;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DurationSerializer implements KSerializer {

    public static final DurationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new DurationSerializer();
        // The kind is STRING rather than a numeric kind, so formats treat the value as text.
        descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration",
                PrimitiveKind.STRING.INSTANCE);
    }

    private DurationSerializer() { }

    // durations are written as strings
    public void encodeValue(Encoder encoder, long value) {
        encoder.encodeString(Duration.E(value));
    }

    public long decodeValue(Decoder decoder) {
        return Duration.Companion.d(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The long that encodeValue needs comes from Duration.I. deserialize turns decodeValue's
        // long back into an object with Duration.g.
        encodeValue(encoder, ((Duration) obj).I());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return Duration.g(decodeValue(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
