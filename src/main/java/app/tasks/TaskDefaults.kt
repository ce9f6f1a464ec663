package app.tasks

import android.location.Location

/** What a location task gives when it does not complete in time. */
object TaskDefaults {
    val fallback: Location? = null
}
