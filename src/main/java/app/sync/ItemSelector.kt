/*
 * Function object returning a SyncItem's timestamp, shared through SELECTOR.
 */
package app.sync

import app.models.SyncItem

class ItemSelector : (SyncItem) -> Long {
    override fun invoke(p1: SyncItem): Long = p1.timestamp

    companion object {
        val SELECTOR = ItemSelector()
    }
}
