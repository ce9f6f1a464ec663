package app.flags

import garnorix.models.Vimedia

object MediaFlags {
    /** The media parameter that holds its flags, by name, separated by commas. */
    const val KEY = "flags"

    fun has(media: Vimedia, flag: MediaFlag): Boolean =
        media.parameters[KEY]?.split(',')?.contains(flag.name) == true
}
