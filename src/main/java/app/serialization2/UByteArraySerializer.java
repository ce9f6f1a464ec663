/*
 * Singleton serializer for UByteArray, built on PrimitiveArraySerializer with the UByte element
 * serializer. Encoding writes each of the first size bytes as an inline element through
 * encodeByte. Decoding reads each inline element's byte and appends it to a UByteArrayBuilder. The
 * untyped overrides get the backing byte[] from the UByteArray through s and pass it to typed
 * helpers.
 */
package app.serialization2;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.UByte;
import kotlin.UByteArray;

import kotlinx.serialization.KSerializer;

public final class UByteArraySerializer extends PrimitiveArraySerializer implements KSerializer {

    public static final UByteArraySerializer INSTANCE;

    static {
        INSTANCE = new UByteArraySerializer();
    }

    private UByteArraySerializer() { super(BuiltinSerializersKt.serializer(UByte.Companion)); }

    protected void writeElement(CompositeDecoder decoder, int index, UByteArrayBuilder builder, boolean z) {
        // Each index is decoded as an inline element, so a format sees one UByte per index. Each
        // byte goes through UByte.b before it is appended.
        builder.append(UByte.b(decoder.decodeInlineElement(getDescriptor(), index).decodeByte()));
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object obj, boolean z) {
        writeElement(compositeDecoder, i, (UByteArrayBuilder) obj, z);
    }

    protected int sizeOfBytes(byte[] collection) {
        return UByteArray.m(collection);
    }

    @Override
    public int collectionSize(Object obj) {
        // The size is taken from the backing byte[] through UByteArray.m.
        return sizeOfBytes(((UByteArray) obj).s());
    }

    protected byte[] emptyBytes() {
        return UByteArray.c(0);
    }

    @Override
    public Object empty() {
        return UByteArray.a(emptyBytes());
    }

    @Override
    public Object toBuilder(Object obj) {
        // The builder is seeded with the existing bytes.
        return newBuilder(((UByteArray) obj).s());
    }

    protected void writeBytes(CompositeEncoder encoder, byte[] bytes, int size) {
        // size comes from the caller, and bytes at or beyond it are not written. For example, size
        // 2 writes only indices 0 and 1.
        for (int index = 0; index < size; index++) {
            encoder.encodeInlineElement(getDescriptor(), index)
                    .encodeByte(UByteArray.j(bytes, index));
        }
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        writeBytes(compositeEncoder, ((UByteArray) obj).s(), i);
    }

    protected UByteArrayBuilder newBuilder(byte[] content) {
        return new UByteArrayBuilder(content, null);
    }
}
