package app.model5

import app.codec.Codec
import app.schema.EntryType

/** The codec and entry type shared by every CachedWeather record. */
class TextTarget : Codec, EntryType
