/*
 * Static wrapper that sets a Bundle of extras on a Cursor, and its single instance holds no state.
 */
package db.compat;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtrasCompat {

    public static final CursorExtrasCompat instance = new CursorExtrasCompat();

    private CursorExtrasCompat() {
    }

    public static final void setCursorExtras(Cursor cursorExtras, Bundle normalized) {
        cursorExtras.setExtras(normalized);
    }
}
