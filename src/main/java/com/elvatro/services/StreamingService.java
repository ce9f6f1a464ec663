/*
 * An Android service that refuses binding: onBind delegates to createBinder, which always throws,
 * so any bind attempt fails instead of returning a binder.
 */
package com.elvatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import errors.BinderUnsupportedException;

public final class StreamingService extends Service {

    public final IBinder createBinder(Intent intent) {
        throw new BinderUnsupportedException(null, 1, null);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return (IBinder) createBinder(intent);
    }
}
