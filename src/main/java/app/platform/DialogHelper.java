/*
 * Replaces whatever sits in fragment_container of the calling fragment's parent fragment manager
 * with another fragment, optionally recording the transaction on the back stack.
 */
package app.platform;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.renrorex.R;

public abstract class DialogHelper {
    public static final void addChildFragment(Fragment fragment, Fragment fragment2, boolean addToBackStack) {
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment2);
        // Without the back stack entry, pressing back does not return to the replaced fragment.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Bit 2 of the mask marks addToBackStack as omitted and sets it to true; the other bits and
     * the last argument are ignored.
     */
    public static void addChildFragment$default(Fragment fragment, Fragment fragment2, boolean addToBackStack, int mask, Object obj) {
        if ((mask & 2) != 0) {
            addToBackStack = true;
        }
        addChildFragment(fragment, fragment2, addToBackStack);
    }
}
