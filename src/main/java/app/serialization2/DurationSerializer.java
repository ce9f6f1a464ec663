package app.serialization2;

import Se.KSerializer;

import He.Duration;

import Ve.Decoder;
import Ve.Encoder;

import Ue.PrimitiveKind;
import Ue.SerialDescriptor;

public final class DurationSerializer implements KSerializer {

    public static final DurationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new DurationSerializer();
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
