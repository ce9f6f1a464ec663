package app.data

/**
 * The elvatro SDK's string table. Its source is an encrypted raw resource (RawResourceReader, out of the
 * build): nothing here decodes it, so the table is empty.
 */
object ResourceData {
    val entries: Lazy<Map<String, Any?>> = lazy { emptyMap<String, Any?>() }
}
