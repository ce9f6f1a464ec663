/*
 * Contract for database operations that each take a Context and a continuation argument and return
 * an untyped Object.
 */
package app.work;

import android.content.Context;

import java.util.List;

public interface DatabaseOps {
    Object createConnection(Context context, int i, List list, String str, ConnectionOptions connectionOptions, ne.d_2 continuation);

    Object openDefault(Context context, ne.d_2 continuation);

    Object openNamed(Context context, String str, ne.d_2 continuation);
}
