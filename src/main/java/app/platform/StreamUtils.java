/*
 * Wraps an InputStream either in the app's InputReader or in a buffered okio source; neither
 * wrapper is closed here, so closing is up to the caller.
 */
package app.platform;

import java.io.InputStream;

import input.InputReader;

public abstract class StreamUtils {
    public static final InputReader createInputReader(InputStream inputStream) {
        return new InputReader(inputStream);
    }

    public static final okio.BufferedSource openSource(InputStream inputStream) {
        return okio.Okio.buffer(okio.Okio.source(inputStream));
    }
}
