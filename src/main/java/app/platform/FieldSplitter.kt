package app.platform

object FieldSplitter {
    /** Splits [text] at [delimiter] into exactly [count] fields, or null when it has fewer. */
    fun splitOrNull(text: String, delimiter: Char, count: Int): List<String>? =
        text.split(delimiter, limit = count).takeIf { it.size == count }
}
