/*
 * Fills the User-Agent entry of request header maps according to a three-state flag; a null header
 * map is left untouched.
 */
package app.media4

import app.platform.ProcessNameHolder
import app.useragent.UserAgentProvider
import lg.HeaderUtils
import garnorix.models.Vimedia

object UserAgentHeaders {
    private fun userAgentFor(enabled: Boolean?): String {
        if (enabled != true) return ProcessNameHolder.processName
        return UserAgentProvider.instance.userAgent()
    }

    fun getUserAgent(headers: Map<String, String>?): String? {
        return headers?.get("User-Agent")
    }

    fun applyUserAgentIfPresent(
        headers: MutableMap<String, String>?,
        enabled: Boolean?,
    ) {
        headers?.let { putUserAgent(it, enabled) }
    }

    fun applyUserAgent(
        vimedia: Vimedia,
        enabled: Boolean?,
    ) {
        applyUserAgentIfPresent(vimedia.headers, enabled)
    }

    fun putUserAgent(
        headers: MutableMap<String, String>,
        enabled: Boolean?,
    ) {
        // With a null flag the process name is handed to HeaderUtils.putIfAbsentNonBlank; true and
        // false both overwrite, with the UserAgentProvider string or the process name.
        if (enabled == null) {
            HeaderUtils.putIfAbsentNonBlank(headers, "User-Agent", ProcessNameHolder.processName, false)
            return
        }

        headers["User-Agent"] = userAgentFor(enabled)
    }
}
