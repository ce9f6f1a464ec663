package rtmp

/**
 * An RTMP address in librtmp's form: the values (URL, then streamer) separated by spaces, then
 * each `key=value` option; options without a value are left out.
 */
class RtmpOptions {
    private val parts = mutableListOf<String>()
    private var text: String? = null

    fun addValue(value: String) {
        parts.add(value)
    }

    fun addOption(key: String, value: String?) {
        if (!value.isNullOrEmpty()) parts.add("$key=$value")
    }

    fun finish() {
        text = parts.joinToString(" ")
    }

    override fun toString() = text ?: parts.joinToString(" ")
}
