package app.serialization2;

import Se.KSerializer;

import Ve.Decoder;
import Ve.Encoder;

import Ue.PrimitiveKind;
import Ue.SerialDescriptor;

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
