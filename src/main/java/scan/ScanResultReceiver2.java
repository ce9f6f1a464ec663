/*
 * Receives scan broadcasts for a ScanController and hands each one that passes a time gate to a
 * coroutine built from ResultReceiver2.
 */
package scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import coroutines.Coroutines;

import scopes.Scopes;

public final class ScanResultReceiver2 extends BroadcastReceiver {

    public final ScanController owner;

    public ScanResultReceiver2(ScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (context != null && action != null) {
            long millis = System.currentTimeMillis();
            // The gate is the static ScanController.nextScanAllowedMillis, so one shared cutoff
            // throttles every receiver; broadcasts that arrive earlier are dropped, not queued.
            if (millis >= ScanController.nextScanAllowedMillis) {
                Coroutines.launch(Scopes.create(), null, new ResultReceiver2(this.owner, millis, action, context, intent, null), 3);
            }
        }
    }
}
