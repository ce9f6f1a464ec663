package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Base of the elvatro SDK's manifest receivers: each received intent goes to the receiver's handleIntent. */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(intent);
    }

    public abstract void handleIntent(Intent intent);
}
