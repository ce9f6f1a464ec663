/*
 * Runs a blocking coroutine step over a new, unlocked mutex, but only below API level 23, and
 * reports whether it finished without throwing; API 23 and above get false straight away.
 */
package compat;

import android.os.Build;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class PreMarshmallowCheck {
    public static final boolean runCompat() {
        if (Build.VERSION.SDK_INT >= 23) {
            return false;
        }

        Object result;

        try {
            Mutex lock = MutexKt.Mutex(false);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CompatLockBlock(lock, null));
            result = lock;
        } catch (Throwable e) {
            // Any throwable from the blocking run becomes a failure value, so the method returns
            // false instead of throwing.
            result = ResultKt.createFailure(e);
        }

        return !(result instanceof Result.Failure);
    }
}
