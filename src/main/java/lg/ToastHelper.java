/*
 * Creates a Toast from a string resource or from text, shows it at once, and returns the shown
 * Toast.
 */
package lg;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastHelper {
    public static final Toast showToast(Context context, int i, int i2) {
        Toast makeText = Toast.makeText(context, i, i2);
        makeText.show();
        return makeText;
    }

    public static final Toast showToastText(Context context, CharSequence charSequence, int i) {
        Toast makeText = Toast.makeText(context, charSequence, i);
        makeText.show();
        return makeText;
    }

    public static Toast showToast$default(Context context, int i, int i2, int i3, Object obj) {
        // Bit 2 marks the duration as omitted, and it then defaults to Toast.LENGTH_LONG, not
        // LENGTH_SHORT.
        if ((i3 & 2) != 0) {
            i2 = Toast.LENGTH_LONG;
        }
        return showToast(context, i, i2);
    }
}
