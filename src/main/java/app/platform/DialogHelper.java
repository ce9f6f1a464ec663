package app.platform;

import androidx.fragment.app.Fragment;

public abstract class DialogHelper {
    public static final void addChildFragment(Fragment fragment, Fragment fragment2, boolean addToBackStack) {
        // Goes through fragment's parent fragment manager, not its child manager.
        FragmentUtils.replaceFragmentDefault(
                fragment.getParentFragmentManager(), fragment2, addToBackStack, 0, 4, null);
    }

    public static void addChildFragment$default(Fragment fragment, Fragment fragment2, boolean addToBackStack, int mask, Object obj) {
        // An omitted addToBackStack becomes true.
        if ((mask & 2) != 0) {
            addToBackStack = true;
        }
        addChildFragment(fragment, fragment2, addToBackStack);
    }
}
