/*
 * Creates a new FragmentViewBindingDelegate on each call, pairing the fragment with the given
 * binding function.
 */
package app.platform;

import androidx.fragment.app.Fragment;

import app.renrorex.extensions.FragmentViewBindingDelegate;
import kotlin.jvm.functions.Function1;

public abstract class FragmentUtils2 {
    public static final FragmentViewBindingDelegate viewBindingDelegate(Fragment fragment, Function1 function1) {
        return new FragmentViewBindingDelegate(fragment, function1);
    }
}
