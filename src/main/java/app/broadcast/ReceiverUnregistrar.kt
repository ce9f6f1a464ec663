/*
 * Unregisters the action receiver from the repository's context. IllegalStateException and
 * IllegalArgumentException are swallowed, so a repeated or premature call ends quietly.
 */
package app.broadcast

class ReceiverUnregistrar(
    private val scanner: ScanRepository,
    private val receiver: ActionReceiver
) : () -> Unit {
    override fun invoke() {
        val appContext = scanner.context
        try {
            appContext.unregisterReceiver(receiver)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
            // Ignore if receiver isn't registered
        }
    }
}
