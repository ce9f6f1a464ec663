package app.provider

import app.codec.Codec
import app.db2.Mode
import app.schema.EntryType
import entity.Entity

/** A timed row of the elvatro SDK's database keyed by its time (app.model5.CachedWeather, the exported table). */
abstract class Record : Entity() {
    abstract fun timeMillis(): Long

    abstract fun codec(): Codec

    abstract fun locationKey(): String

    abstract fun payloadData(): Mode

    abstract fun updatedAtMillis(): Long

    abstract fun intervalMillis(): Long

    abstract fun entryType(): EntryType

    override fun toString(): String = "${javaClass.simpleName}(time=${timeMillis()})"
}
