package app.json.writer;

// Writes byte, short, int and long values as unsigned numbers, quoted when requested.
public final class UnsignedStringWriter extends JsonEncoder {

    private final boolean quoted;

    public UnsignedStringWriter(WriterConfig writerConfig, boolean quoted) {
        super(writerConfig);
        this.quoted = quoted;
    }

    @Override
    public void print(byte value) {
        // The byte and short branches below convert through the UByte and UShort helpers. Only the
        // int and long branches reinterpret with the JDK unsigned formatters.
        if (this.quoted) {
            printQuoted(kotlin.UByte.f(kotlin.UByte.b(value)));
        } else {
            print(kotlin.UByte.f(kotlin.UByte.b(value)));
        }

    }

    @Override
    public void print(int value) {
        if (this.quoted) {
            // A negative int prints as its unsigned value, so -1 becomes 4294967295.
            printQuoted(Integer.toUnsignedString(kotlin.UInt.b(value)));
        } else {
            print(Integer.toUnsignedString(kotlin.UInt.b(value)));
        }
    }

    @Override
    public void print(long value) {
        if (this.quoted) {
            // A negative long prints as its unsigned value, so -1L becomes 18446744073709551615.
            printQuoted(Long.toUnsignedString(kotlin.ULong.b(value)));
        } else {
            print(Long.toUnsignedString(kotlin.ULong.b(value)));
        }
    }

    @Override
    public void print(short value) {
        if (this.quoted) {
            printQuoted(kotlin.UShort.f(kotlin.UShort.b(value)));
        } else {
            print(kotlin.UShort.f(kotlin.UShort.b(value)));
        }
    }
}
