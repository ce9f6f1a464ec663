package arguments

/**
 * One option of an FFmpeg command line: `-name value`.
 */
data class CommandArgument(val name: String, val value: String)
