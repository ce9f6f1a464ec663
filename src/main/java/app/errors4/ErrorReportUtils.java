/*
 * Flattens an error into an Object array of alternating keys and values. The exception name and
 * message always come first. The stack trace follows when it is non-empty, and the error code when
 * one is given.
 */
package app.errors4;

import reporting.ErrorCode;

import android.text.TextUtils;
import android.util.Pair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Builds alternating key/value parameters that describe an error.
 */
public abstract class ErrorReportUtils {

    public static Object[] buildErrorParams(Throwable error, ErrorCode errorCode) {
        ArrayList<Pair> params = new ArrayList<>(3);
        params.add(new Pair("exception_name", error.getClass().getSimpleName()));
        // The message may be null; it is still added under description.
        params.add(new Pair("description", error.getMessage()));

        StringWriter stringWriter = new StringWriter();
        error.printStackTrace(new PrintWriter(stringWriter));

        String stackTrace = stringWriter.getBuffer().toString();

        if (!TextUtils.isEmpty(stackTrace)) {
            params.add(new Pair("stack_trace", stackTrace));
        }

        if (errorCode != null) {
            params.add(new Pair("error_code", errorCode.getCode()));
        }

        // The array is twice the pair count. For example, four pairs give eight slots, with keys
        // at indexes 0, 2, 4 and 6 and values at the odd indexes.
        Object[] paramArray = new Object[params.size() * 2];

        int keyIndex = 0;
        int valueIndex = 1;
        for (int i = 0; i < params.size(); i++) {
            Pair p = params.get(i);
            paramArray[keyIndex] = p.first;
            paramArray[valueIndex] = p.second;

            keyIndex += 2;
            valueIndex += 2;
        }

        return paramArray;
    }
}
