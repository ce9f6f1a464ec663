package media

/**
 * The HTTP headers sent when a media is requested, by name.
 */
typealias RequestHeaders = LinkedHashMap<String, String>
