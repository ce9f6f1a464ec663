/*
 * Wraps one suspending call that stops the source's requester updates.
 */
package flow

class SuspendingCollectJob(private val source: LocationHolder) {
    suspend operator fun invoke() {
        source.requester.removeUpdates()
    }
}
