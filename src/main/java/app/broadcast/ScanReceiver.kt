/*
 * Callback over a BroadcastReceiver, built per load by ScanResultsLoader and passed to
 * ReceiverRegistrar.
 */
package app.broadcast

import android.content.BroadcastReceiver

class ScanReceiver(
    private val scanner: ScanRepository
) : Function1<BroadcastReceiver, Unit> {
    override fun invoke(receiver: BroadcastReceiver) {
    }
}
