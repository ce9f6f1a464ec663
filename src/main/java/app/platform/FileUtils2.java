package app.platform;

import java.io.File;
import java.util.Collection;

import filesystem.FileResolver;
import kotlin.Unit;

public abstract class FileUtils2 {
    public static final File resolveChild(File file, String name) {
        return FileResolver.resolve(file, name);
    }

    public static final Boolean filesMatchNames(File file, Collection collection) {
        File[] listFiles = file.listFiles();
        // listFiles returns null when the path is not a listable directory, and that null is
        // returned to the caller.
        if (listFiles == null) {
            return null;
        }
        return Boolean.valueOf(kotlin.collections.p_2.D(collection, listFiles));
    }

    public static final Jf.d_2 openSink(File file) {
        return Jf.o_2.c(Jf.o_2.j(file, false, 1, null));
    }

    public static final Jf.e_2 openSource(File file) {
        return Jf.o_2.d(Jf.o_2.k(file));
    }

    /**
     * The sink is opened before the try, so an error while opening is not handled here.
     */
    public static final void writeToFile(File file, Jf.e_2 source) {
        Jf.d_2 openSink = openSink(file);
        Throwable th = null;
        try {
            try {
                openSink.l0(source);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                // The write failure is kept in th for the finally step and then rethrown
                // unchanged.
                th = th2;
                throw th2;
            }
        } finally {
            te.b_2.a(openSink, th);
        }
    }
}
