/*
 * Returns a new list of the same eight values, in this fixed order, on every call.
 */
package app.sync4

import app.editor.Connection
import app.entities.IdempotentEntity
import app.media3.MediaItem
import app.model5.CachedWeather
import app.playback2.PlaybackErrorEvent
import app.records.StoredRecord
import app.resolve.ResolveEntity
import app.time.Interval

object ProviderListFactory : () -> List<Any> {
    /**
     * Each type name here is used as a value, so each refers to an object or companion object.
     */
    override fun invoke() = listOf(
        MediaItem,
        PlaybackErrorEvent,
        CachedWeather,
        Connection,
        ResolveEntity,
        Interval,
        StoredRecord,
        IdempotentEntity
    )
}
