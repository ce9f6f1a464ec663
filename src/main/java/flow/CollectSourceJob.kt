/*
 * Wraps one suspending call that asks the owner's tracker to track.
 */
package flow

class CollectSourceJob(private val owner: LocationHolder) {
    suspend operator fun invoke() {
        owner.tracker.track()
    }
}
