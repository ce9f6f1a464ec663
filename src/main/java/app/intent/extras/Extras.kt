package app.intent.extras

import android.app.Activity
import kotlin.properties.ReadOnlyProperty

/**
 * The extra [key] of the activity's launching intent, read on each access.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> extra(key: String): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { activity, _ -> activity.intent.extras?.get(key) as T }
