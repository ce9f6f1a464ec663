package lg;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

public abstract class FragmentManagerUtils {
    /**
     * A non-null result means a manager was found and popBackStack was called; null means there was no
     * manager.
     */
    public static final Unit popFragmentBackStack(androidx.fragment.app.FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
            return Unit.INSTANCE;
        }
        return null;
    }
}
