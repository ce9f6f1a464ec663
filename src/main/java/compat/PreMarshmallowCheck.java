/*
 * runCompat returns false at once on SDK 23 and above. On older versions it runs a CompatLockBlock
 * through i_2.f with a lock from c_2.b and returns u_2.g of the result; any Throwable is passed
 * through v_2.a instead.
 */
package compat;

import Ie.i_2;

import Re.c_2;

import android.os.Build;

import ke.u_2;
import ke.v_2;

public abstract class PreMarshmallowCheck {
    public static final boolean runCompat() {
        if (Build.VERSION.SDK_INT >= 23) {
            return false;
        }

        Object result;

        try {
            u_2.a_2 companion = u_2.b;
            Re.a_2 lock = c_2.b(false, 1, null);
            i_2.f(null, new CompatLockBlock(lock, null), 1, null);
            result = u_2.b(lock);
        } catch (Throwable e) {
            u_2.a_2 companion = u_2.b;
            result = u_2.b(v_2.a(e));
        }

        return u_2.g(result);
    }
}
