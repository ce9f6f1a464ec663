/*
 * Fragment helpers that show a Toast through the fragment's context or pop the fragment's back
 * stack. Both return null when the fragment lacks what they need.
 */
package lg;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

public abstract class ToastKt {
    public static final Toast makeToast(Fragment makeToast, int i, int duration) {
        Context context = makeToast.getContext();
        // getContext is null when the fragment is not attached to a host; no toast is shown then.
        if (context != null) {
            return ToastHelper.showToast(context, i, duration);
        }
        return null;
    }

    /**
     * A non-null result means popBackStack was called; null means the fragment had no FragmentManager.
     */
    public static final Unit popBackStack(Fragment receiver) {
        FragmentManager fragmentManager = receiver.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
            return Unit.INSTANCE;
        }
        return null;
    }

    public static Toast makeToast$default(Fragment fragment, int i, int i2, int i3, Object obj) {
        // Bit 2 marks the duration as omitted, and it then defaults to Toast.LENGTH_LONG.
        if ((i3 & 2) != 0) {
            i2 = Toast.LENGTH_LONG;
        }
        return makeToast(fragment, i, i2);
    }
}
