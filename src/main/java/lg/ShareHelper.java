/*
 * Intent helpers that wrap an intent in a chooser, start an activity or a service, and set intent
 * data from an optional string. Each start helper catches any exception and returns false, and
 * returns true only when the start call returns normally.
 */
package lg;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class ShareHelper {
    public static final Intent createChooser(Intent createChooser, CharSequence charSequence) {
        return Intent.createChooser(createChooser, charSequence);
    }

    public static final boolean startActivityFromFragment(Intent startActivityFromFragment, Fragment context) {
        try {
            context.startActivity(startActivityFromFragment);
            return true;
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException or SecurityException, is turned
            // into false.
            return false;
        }
    }

    public static final boolean startActivitySafely(Intent startActivitySafely, Context context) {
        try {
            context.startActivity(startActivitySafely);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean startServiceSafely(Intent startServiceSafely, Context context) {
        try {
            context.startService(startServiceSafely);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final Intent setDataString(Intent setDataString, String str) {
        // A null string clears the data URI; otherwise the string is parsed with
        // UriParser.parseUri. setData also clears any MIME type already set on the intent.
        return setDataString.setData(str != null ? UriParser.parseUri(str) : null);
    }
}
