package app.component;

import android.os.Build;

import app.config.CodecFormatter;
import app.config.DrawnCallback;
import core.Lazy;
import core.LazyKt;
import app.data.SyncRecord;
import app.date.DateFormats;
import app.cartoon.ThrowableFormatter;
import functions.Function1;
import app.util.text.ThrowableMessages;
import app.model.pair.StringPair;
import records.RecordInserter;
import report.CrashEvent;

/**
 * Turns each crash event into a SyncRecord and passes it to the callback given at construction.
 */
public final class CrashReportHandler implements DrawnCallback<CrashEvent> {
    public final StringPair config;
    public final Function1 callback;
    public final Lazy appVersion;

    public CrashReportHandler(StringPair stringPair, RecordInserter recordInserter) {
        this.config = stringPair;
        this.callback = recordInserter;
        // The version is computed on first use only, then reused for every later event.
        this.appVersion = LazyKt.lazy(SleepCommand.SLEEP_COMMAND);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void setListener(CrashEvent event) {
        Function1 recordCallback = this.callback;
        StringPair stringPair = this.config;
        String version = (String) this.appVersion.getValue();
        String description = ThrowableMessages.describe(event.throwable);
        String first = stringPair.first;
        String release = Build.VERSION.RELEASE;
        Throwable throwable = event.throwable;
        Lazy lazy = ThrowableFormatter.stackFilterLazy;
        // Only the top frame is used. When the trace is empty it yields null, and the class name
        // falls back to an empty string.
        StackTraceElement topElement = (StackTraceElement) kotlin.collections.i_2.D(throwable.getStackTrace());
        String className;
        if (topElement == null || (className = topElement.getClassName()) == null) {
            className = "";
        }
        // The trace is read again here from the same top frame, so the method name matches the
        // class name.
        StackTraceElement methodElement = (StackTraceElement) kotlin.collections.i_2.D(event.throwable.getStackTrace());
        String methodName;
        if (methodElement == null || (methodName = methodElement.getMethodName()) == null) {
            methodName = "";
        }
        String summary = ThrowableFormatter.summarize(event.throwable);
        // The line number is -1 when there is no top frame.
        StackTraceElement lineElement = (StackTraceElement) kotlin.collections.i_2.D(event.throwable.getStackTrace());
        int lineNumber = lineElement != null ? lineElement.getLineNumber() : -1;
        boolean fatal = event.fatal;
        boolean handled = event.handled;
        // The same timestamp feeds both the raw millis and the formatted date, so they always
        // agree.
        long currentTimeMillis = System.currentTimeMillis();
        String codecName = CodecFormatter.formatCodecName(description);
        String date = DateFormats.formatDate(currentTimeMillis);
        // The id is 0 and the second field is empty; the other fields come from the event, the
        // config and the device.
        recordCallback.invoke(new SyncRecord(0L, "", version, first, release, className, methodName, summary, lineNumber, description, fatal, handled, currentTimeMillis, date, codecName));
    }
}
