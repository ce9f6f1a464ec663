/*
 * Dismisses a dialog and reports success; any exception thrown by dismiss is swallowed and gives
 * false.
 */
package app.platform;

import android.app.Dialog;

public abstract class DialogUtils {
    public static final boolean dismissSafely(Dialog dialog) {
        boolean dismissed;
        try {
            dialog.dismiss();
            dismissed = true;
        } catch (Exception unused) {
            dismissed = false;
        }
        return dismissed;
    }
}
