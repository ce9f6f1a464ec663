package app.platform;

import java.io.InputStream;

import input.InputReader;

public abstract class StreamUtils {
    public static final InputReader createInputReader(InputStream inputStream) {
        // Each call creates a new reader over the same stream object.
        return new InputReader(inputStream);
    }

    public static final Jf.e_2 openSource(InputStream inputStream) {
        return Jf.o_2.d(Jf.o_2.l(inputStream));
    }
}
