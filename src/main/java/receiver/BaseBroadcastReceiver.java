package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvatro.services.VideoService;

import data.AppContextHolder;

/**
 * Base of the elvatro SDK's manifest receivers (their own handleIntent does nothing more): a received intent,
 * such as the SDK's alarm (app/db/dao2/AlarmScheduler), starts the SDK's work service, VideoService, from the
 * context the SDK was started with (before the SDK's start nothing runs), then goes to the receiver's handleIntent.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = AppContextHolder.appContext;
        if (appContext != null) {
            appContext.startService(new Intent(appContext, VideoService.class));
        }
        handleIntent(intent);
    }

    public abstract void handleIntent(Intent intent);
}
