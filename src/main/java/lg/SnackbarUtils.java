/*
 * Creates, shows and returns a Snackbar whose single action button runs a callback with the
 * clicked view.
 */
package lg;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarUtils {
    public static final Snackbar showSnackbar(View view, int showSnackbar, int i, int i2, kotlin.jvm.functions.Function1 function1) {
        // showSnackbar is the message resource, i is the action label resource and i2 is the
        // duration passed to make.
        Snackbar snackbar = Snackbar.make(view, showSnackbar, i2).setAction(i, new SnackbarActionListener(function1));
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showSnackbar$default(View view, int i, int i2, int i3, kotlin.jvm.functions.Function1 function1, int i4, Object obj) {
        int i5 = 0;
        // When bit 4 of the mask is set, the duration defaults to -2, which is
        // Snackbar.LENGTH_INDEFINITE.
        if ((i4 & 4) == 0) {
            i5 = i3;
        } else {
            i5 = -2;
        }
        return showSnackbar(view, i, i2, i5, function1);
    }
}
