package app.json.writer;

public final class JsonQuotedString extends JsonPrimitiveBase {

    public JsonQuotedString(String text) {
        // Text is passed to the base as given, with no quotes added here.
        super(text);
    }
}
