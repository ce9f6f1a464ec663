package com.welnevo;

import android.os.Binder;
import android.os.IBinder;

/**
 * Final class holding only the binder TaskSdkService hands out.
 */
public final class EmptyHolder {
    public final IBinder binder = new Binder();
}
