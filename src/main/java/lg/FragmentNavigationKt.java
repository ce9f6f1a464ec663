/*
 * Shows a DialogFragment by adding it in a transaction committed with commitAllowingStateLoss. The
 * manager comes from either a Fragment or a FragmentActivity, and nothing happens when that
 * manager is null. The default bridge replaces the tag with null when bit 2 of its mask is set.
 */
package lg;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentNavigationKt {
    public static final void commitFragment(androidx.fragment.app.DialogFragment commitFragment, FragmentManager receiver, String str) {
        // commitAllowingStateLoss lets the commit go ahead after the host has saved its state, at
        // the cost that the transaction may be lost if that state is later restored.
        receiver.beginTransaction().add(commitFragment, str).commitAllowingStateLoss();
    }

    public static final void showFragment(androidx.fragment.app.DialogFragment showFragment, Fragment receiver) {
        FragmentManager fragmentManager = receiver.getFragmentManager();
        if (fragmentManager != null) {
            // Mask 2 marks the tag as omitted, so the dialog is added with a null tag.
            commitFragment$default(showFragment, fragmentManager, null, 2, null);
        }
    }

    public static final void showSupportFragment(androidx.fragment.app.DialogFragment showSupportFragment, androidx.fragment.app.FragmentActivity receiver) {
        FragmentManager fragmentManager = receiver.getSupportFragmentManager();
        if (fragmentManager != null) {
            commitFragment$default(showSupportFragment, fragmentManager, null, 2, null);
        }
    }

    public static void commitFragment$default(androidx.fragment.app.DialogFragment commitFragment, FragmentManager fragmentManager, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        commitFragment(commitFragment, fragmentManager, str);
    }
}
