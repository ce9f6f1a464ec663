/*
 * Loads drawn items from the owner as a SyncRepository, passing the current time in milliseconds.
 */
package app.refresh

import app.sync4.SyncRepository
import app.sync4.SyncSource

class PeriodicRefresher(private val owner: SyncSource) {
    suspend operator fun invoke() {
        (owner as SyncRepository).loadDrawnItems(System.currentTimeMillis())
    }
}
