/*
 * Builds and shows a Snackbar from a text resource, with an action button whose click passes the
 * clicked view to the caller's function. The $default variant fills omitted arguments by checking
 * bits of a mask before calling the full method.
 */
package app.platform;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function1;

public abstract class SnackbarUtils {
    public static final Snackbar showSnackbarWithAction(
            View view, int textRes, CharSequence charSequence, int actionRes, int duration, Function1 function1) {
        Snackbar snackbar = Snackbar.make(view, textRes, duration).setAction(actionRes,
                view1 -> showSnackbarWithAction$lambda$0(function1, view1)).setText(charSequence);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showSnackbarWithAction$default(
            View view, int textRes, CharSequence charSequence, int actionRes, int duration, Function1 function1,
            int mask, Object obj) {
        // Bit 2 marks the text argument as omitted, so it becomes null; bit 8 marks the duration,
        // which then becomes -2, Snackbar's indefinite length.
        if ((mask & 2) != 0) {
            charSequence = null;
        }
        if ((mask & 8) != 0) {
            duration = -2;
        }
        return showSnackbarWithAction(view, textRes, charSequence, actionRes, duration, function1);
    }

    private static final void showSnackbarWithAction$lambda$0(Function1 function1, View view) {
        function1.invoke(view);
    }
}
