/*
 * File helpers built on Kotlin's file extensions and okio: resolving a child path, copying a
 * directory listing into a caller's collection, and opening buffered sinks and sources.
 * writeToFile chains openSink with writeAll and closes the sink however the write ends.
 */
package app.platform;

import java.io.File;
import java.util.Collection;

import kotlin.io.FilesKt;
import kotlin.Unit;

public abstract class FileUtils2 {
    public static final File resolveChild(File file, String name) {
        return FilesKt.resolve(file, name);
    }

    public static final Boolean filesMatchNames(File file, Collection collection) {
        File[] listFiles = file.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, so that case
        // returns null rather than false.
        if (listFiles == null) {
            return null;
        }
        // True only if at least one listed File was added to the collection.
        return Boolean.valueOf(kotlin.collections.CollectionsKt.addAll(collection, listFiles));
    }

    public static final okio.BufferedSink openSink(File file) throws java.io.FileNotFoundException {
        return okio.Okio.buffer(okio.Okio.sink(file));
    }

    public static final okio.BufferedSource openSource(File file) throws java.io.FileNotFoundException {
        return okio.Okio.buffer(okio.Okio.source(file));
    }

    public static final void writeToFile(File file, okio.BufferedSource source) throws java.io.IOException {
        okio.BufferedSink openSink = openSink(file);
        Throwable th = null;
        try {
            try {
                openSink.writeAll(source);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                th = th2;
                throw th2;
            }
        } finally {
            // closeFinally closes the sink and, if writeAll threw, attaches any close failure to
            // that exception.
            kotlin.io.CloseableKt.closeFinally(openSink, th);
        }
    }
}
