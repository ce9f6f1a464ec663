package app.json.writer;

import kotlinx.serialization.json.Json;

public abstract class WriterFactory {
    // Uses the pretty-printing writer when the configuration enables it.
    public static final JsonEncoder createWriter(WriterConfig writerConfig, Json json) {
        return json.f().h() ? new PrettyPrintWriter(writerConfig, json) : new JsonEncoder(writerConfig);
    }
}
