package app.useragent

/** The desktop browser user agent sent for stations marked desktop. */
class UserAgentProvider {
    fun userAgent(): String =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"

    companion object {
        val instance = UserAgentProvider()
    }
}
