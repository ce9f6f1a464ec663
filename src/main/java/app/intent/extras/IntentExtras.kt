package app.intent.extras

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts values of any supported type into an intent's extras (read back with [extra]).
 */
object IntentExtras {
    /** Gives the intent an extras bundle to fill, and returns it. */
    fun prepare(intent: Intent): Intent = intent.putExtras(Bundle())

    /** A Parcelable, Serializable (strings, numbers, booleans) or null value under its key. */
    fun put(intent: Intent, pair: Pair<String, Any?>) {
        val (key, value) = pair
        when (value) {
            null -> intent.removeExtra(key)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra type for $key: ${value.javaClass.name}")
        }
    }
}
