package entities

import java.util.Date

/**
 * A row of `epg_list`: one fetched programme guide, keyed by its source ([key], the guide's URL),
 * with the [date] it was stored. `epg_program` rows refer to it through their own key.
 */
data class EpgEntry(
    val date: Date,
    val key: String,
) {
    /** When the guide was stored, in epoch milliseconds. */
    val time: Long
        get() = date.time
}
