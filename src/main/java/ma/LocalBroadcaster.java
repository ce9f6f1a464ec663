package ma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process broadcasts between the SDK's parts; nothing leaves the app. One broadcaster serves
 * the application; receivers get the broadcast on the main looper, with the application context.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    private final Context appContext;
    private final Handler handler;
    private final List<Object[]> registrations = new ArrayList<>();

    private LocalBroadcaster(Context appContext) {
        this.appContext = appContext;
        this.handler = new Handler(appContext.getMainLooper());
    }

    public static synchronized LocalBroadcaster get(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcaster(appContext);
        }
        return instance;
    }

    /**
     * Receivers are called on the main looper, so without one there is no broadcaster (null).
     */
    public static LocalBroadcaster getWithLooper(Context context, Looper looper) {
        if (context == null || looper == null) {
            return null;
        }
        return get(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Object[] {receiver, filter});
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i)[0] == receiver) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * The receivers registered for the intent's action when it is sent get it; false when there
     * are none.
     */
    public boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Object[] registration : registrations) {
                if (((IntentFilter) registration[1]).hasAction(intent.getAction())) {
                    targets.add((BroadcastReceiver) registration[0]);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        handler.post(() -> {
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }
}
