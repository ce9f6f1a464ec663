package prefs

import app.renrorex.R

/** Messages the player shows before it closes. */
object PrefKeys {
    @JvmField
    val PLAYBACK_ERROR = R.string.playback_error
}
