/*
 * Shows a fragment in an activity by handing its support fragment manager to FragmentUtils'
 * default-argument replace helper.
 */
package app.platform;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class FragmentManagerUtils {
    public static final void showFragment(FragmentActivity activity, Fragment fragment, boolean addToBackStack, int containerId) {
        // The mask and the trailing null follow the default-argument calling convention, so that
        // helper fills in whichever parameters the mask marks as omitted.
        FragmentUtils.replaceFragmentWithTransactionDefault(
                activity.getSupportFragmentManager(), fragment, addToBackStack, containerId, null, 8, null);
    }

    /**
     * Bit 2 of the mask defaults addToBackStack to true, and bit 4 replaces containerId with
     * FragmentUtils.getContainerId().
     */
    public static void showFragment$default(FragmentActivity activity, Fragment fragment, boolean addToBackStack, int containerId, int mask, Object obj) {
        if ((mask & 2) != 0) {
            addToBackStack = true;
        }
        if ((mask & 4) != 0) {
            containerId = FragmentUtils.getContainerId();
        }
        showFragment(activity, fragment, addToBackStack, containerId);
    }
}
