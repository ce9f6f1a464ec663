package intercept

import app.useragent.UserAgentProvider

object TextTarget {
    /** The user agent a desktop station gets when it names none. */
    fun defaultUserAgent(): String = UserAgentProvider.instance.userAgent()
}
