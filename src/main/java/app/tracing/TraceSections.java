/*
 * Static wrappers over android.os.Trace; each beginTrace call must be matched by endTrace on the
 * same thread.
 */
package app.tracing;

import android.os.Trace;

public abstract class TraceSections {
    public static void endTrace() {
        Trace.endSection();
    }

    public static void beginTrace(String componentClassName) {
        Trace.beginSection(componentClassName);
    }
}
