/*
 * Maps an optional item to its owner's timestamp, passing null through.
 */
package app.sync

import app.models.SyncItem

class TimestampLookup(val owner: RecencyTracker) : (SyncItem?) -> Long? {
    override fun invoke(p1: SyncItem?): Long? = p1?.let { owner.timestampOf(p1) }
}
