package app.model5

import app.codec.Codec
import app.db2.Mode
import app.provider.Record
import app.schema.EntryType

data class CachedWeather(
    val timestamp: Long,
    val location: String,

    val updatedAt: Long,
    val summary: String,
    val icon: String,
    val sunrise: Long?,
    val temperature: Int?,
    val humidity: Int?,
    val description: String?,
    val units: String?,

    val interval: Long,
    val isDay: Boolean,
    val payload: Mode,
) : Record() {

    /**
     * Reports timestamp as the record time; updatedAt is returned separately.
     */
    override fun timeMillis(): Long {
        return timestamp
    }

    override fun codec(): Codec {
        return SOURCE
    }

    override fun locationKey(): String {
        return location
    }

    override fun payloadData(): Mode {
        return payload
    }

    override fun updatedAtMillis(): Long {
        return updatedAt
    }

    override fun intervalMillis(): Long {
        return interval
    }

    override fun entryType(): EntryType {
        return SOURCE
    }

    /**
     * Delegates to Record rather than the data class's generated string, which would list every
     * field, payload included.
     */
    override fun toString(): String {
        return super.toString()
    }

    companion object {
        /**
         * One shared instance serves as both the codec and the entry type of every record.
         */
        val SOURCE = TextTarget()
    }
}
