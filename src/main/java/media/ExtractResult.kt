package media

import garnorix.models.Vimedia

/** A media item handed on for extraction or playback. */
class ExtractResult(val media: Vimedia)
