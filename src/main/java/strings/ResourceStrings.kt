package strings

/** The SDK's string table; AudioContentProvider sets where it is read from. */
object ResourceStrings {
    @JvmField
    var cache: (() -> Map<String, Any?>)? = null
}
