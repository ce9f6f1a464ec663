package com.elvatro.broadcastreceivers;

import android.content.Context;
import android.content.Intent;

import com.elvatro.services.VideoService;

import data.AppContextHolder;

import receiver.BaseBroadcastReceiver;

public final class VideoBroadcastReceiver extends BaseBroadcastReceiver {

    /**
     * The SDK's alarm (app/db/dao2/AlarmScheduler) lands here: it starts the SDK's work service,
     * VideoService, from the context the SDK was started with; before the SDK's start nothing runs.
     */
    @Override
    public final void handleIntent(Intent intent) {
        Context context = AppContextHolder.appContext;
        if (context == null) return;
        context.startService(new Intent(context, VideoService.class));
    }
}
