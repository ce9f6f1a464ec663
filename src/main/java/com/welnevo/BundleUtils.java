/*
 * Turns a Bundle into readable text and stores a task type in a Bundle. Nested Bundles are
 * rendered recursively and all other values with String.valueOf, so keys a=1 and b={c=x} give
 * "{a:1,b:{c:x}}", in the bundle's key order.
 */
package com.welnevo;

import android.os.Bundle;

public abstract class BundleUtils {
    public static final String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                sb.append(key);
                sb.append(':');
                sb.append(bundleToString((Bundle) value));
            } else {
                sb.append(key);
                sb.append(':');
                sb.append(value);
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public static final void putExecutionType(Bundle bundle, TaskType taskType) {
        // A null task type stores a null string under EXECUTION_TYPE; otherwise the enum
        // constant's name is stored.
        bundle.putString("EXECUTION_TYPE", taskType != null ? taskType.name() : null);
    }
}
