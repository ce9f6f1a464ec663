/*
 * Hands each broadcast to an executor. The final onReceive initializes ServiceLocator.INSTANCE
 * with the application context, then queues a task on the locator's executor that calls
 * dispatchReceive, which runs the subclass's handleReceive, so subclasses put their logic there.
 */
package com.welnevo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public abstract class BroadcastReceiverBase extends BroadcastReceiver {

    public final ServiceLocator taskExecutors = ServiceLocator.INSTANCE;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String threadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
        Objects.toString(intent);
        // The cast requires getApplicationContext() to return an Application; otherwise a
        // ClassCastException is thrown before anything is queued.
        ServiceLocator.INSTANCE.initialize((Application) context.getApplicationContext());
        taskExecutors.getExecutor().execute(() -> {
            dispatchReceive(BroadcastReceiverBase.this, context, intent);
        });
    }

    public static final void dispatchReceive(BroadcastReceiverBase broadcastReceiverBase, Context context, Intent intent) {
        broadcastReceiverBase.handleReceive(context, intent);
        String threadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
    }

    public abstract void handleReceive(Context context, Intent intent);

}
