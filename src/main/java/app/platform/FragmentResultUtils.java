/*
 * Registers a fragment result listener for a request key with the activity as lifecycle owner, so
 * the listener is removed when the activity is destroyed.
 */
package app.platform;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

public abstract class FragmentResultUtils {
    public static final void setFragmentResultListener(FragmentActivity activity, String requestKey, FragmentResultListener listener) {
        activity.getSupportFragmentManager().setFragmentResultListener(requestKey, activity, listener);
    }
}
