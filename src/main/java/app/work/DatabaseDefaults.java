/*
 * Default-argument bridges for DatabaseOps. Each takes a bit mask of omitted trailing parameters,
 * sets those parameters to null, and forwards the call to the interface. A non-null final argument
 * is rejected with UnsupportedOperationException.
 */
package app.work;

import android.content.Context;

import java.util.List;

public abstract class DatabaseDefaults {
    public static Object callWithDefaults(DatabaseOps databaseOps, Context context, String str, ne.d_2 continuation, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decompressed");
        }
        // Bit 2 marks the name as omitted; for example, mask 2 sends a null str to openNamed.
        if ((i & 2) != 0) {
            str = null;
        }
        return databaseOps.openNamed(context, str, continuation);
    }

    public static Object describeWithDefaults(DatabaseOps databaseOps, Context context, int i, List list, String str, ConnectionOptions connectionOptions, ne.d_2 continuation, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: descriptions");
        }
        // Bits 8 and 16 cover str and connectionOptions; mask 24 nulls both while the other
        // arguments pass unchanged.
        if ((i2 & 8) != 0) {
            str = null;
        }
        if ((i2 & 16) != 0) {
            connectionOptions = null;
        }
        return databaseOps.createConnection(context, i, list, str, connectionOptions, continuation);
    }
}
