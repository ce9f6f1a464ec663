package media

/**
 * The named parser a station's `hostParser` field asks for, to find the media of a host page.
 * Stations and favourites keep it by [name] and read it back with [valueOf]; an unknown name reads
 * as no parser.
 */
enum class HostParser
