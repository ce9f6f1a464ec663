package lg;

import androidx.fragment.app.FragmentManager;

import ke.J_2;

public abstract class FragmentManagerUtils {
    /**
     * A non-null result means a manager was found and W0 was called; null means there was no
     * manager.
     */
    public static final J_2 popFragmentBackStack(androidx.fragment.app.f_2 activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.W0();
            return J_2.a;
        }
        return null;
    }
}
