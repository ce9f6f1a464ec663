package app.json.writer;

import kotlinx.serialization.json.Json;

public final class PrettyPrintWriter extends JsonEncoder {

    private final Json json;
    /**
     * Nesting depth. indent raises it, unIndent lowers it, and nextItem repeats the indent text
     * once per level.
     */
    private int indentLevel;

    public PrettyPrintWriter(WriterConfig writerConfig, Json json) {
        super(writerConfig);
        this.json = json;
    }

    @Override
    public void indent() {
        // The next item is the first in the new block.
        setWritingFirst(true);
        indentLevel++;
    }

    @Override
    public void nextItem() {
        setWritingFirst(false);
        print("\n");
        for (int i = 0; i < this.indentLevel; i++) {
            print(json.f().i());
        }
    }

    @Override
    public void space() {
        print(' ');
    }

    @Override
    public void unIndent() {
        indentLevel--;
    }
}
