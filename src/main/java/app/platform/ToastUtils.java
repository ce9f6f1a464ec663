/*
 * Shows a plain string as a short toast through ToastHelper.
 */
package app.platform;

import android.content.Context;

import lg.ToastHelper;

public abstract class ToastUtils {
    public static final void showMessage(Context context, String str) {
        ToastHelper.showToastText(context, str, android.widget.Toast.LENGTH_SHORT);
    }
}
