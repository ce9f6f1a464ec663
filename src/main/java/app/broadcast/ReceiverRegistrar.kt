package app.broadcast

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import model.ScanEntry

/**
 * The body of a broadcast-driven scan flow (ScanRepository, ScanResultsLoader): registers a receiver
 * for action, then starts the scan through receiverHost; each broadcast is mapped by intentMapper
 * and a non-empty batch is sent on. Closing the flow unregisters the receiver.
 */
class ReceiverRegistrar(
    private val action: String,
    private val scanner: ScanRepository,
    private val intentMapper: suspend (Intent, Long) -> List<ScanEntry>,
    private val receiverHost: () -> Unit,
    private val receiver: (BroadcastReceiver) -> Unit,
) : suspend (ProducerScope<List<ScanEntry>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<List<ScanEntry>>) {
        val actionReceiver = ActionReceiver(action) { intent, receivedAt ->
            scope.launch {
                val entries = intentMapper(intent, receivedAt)
                if (entries.isNotEmpty()) scope.send(entries)
            }
        }
        ContextCompat.registerReceiver(scanner.context, actionReceiver, IntentFilter(action), ContextCompat.RECEIVER_EXPORTED)
        receiver(actionReceiver)
        receiverHost()
        scope.awaitClose(ReceiverUnregistrar(scanner, actionReceiver))
    }
}
