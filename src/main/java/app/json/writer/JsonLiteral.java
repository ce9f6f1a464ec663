package app.json.writer;

public final class JsonLiteral extends JsonPrimitiveBase {

    public JsonLiteral(String text) {
        // Text is passed to the base unchanged, with no quoting here.
        super(text);
    }
}
