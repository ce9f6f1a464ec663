/*
 * Produces the HTTP user agent string. getUserAgent first asks the providers, in order, for a
 * WebView value. Any exception, including a missing context or no provider answering, makes it
 * fall back to a browser-style string built from the device build and the default locale.
 * getSanitizedUserAgent passes the result through Sanitizer.
 */
package app.web2

import useragent.UserAgentProvider
import agents.FallbackUserAgentProvider
import agents.PrimaryUserAgentProvider
import android.os.Build
import app.util.ContextHolder
import java.util.Locale

object DefaultUserAgent {
    private val providers: List<UserAgentProvider> = listOf(PrimaryUserAgentProvider, FallbackUserAgentProvider)

    private fun buildDefaultUserAgent(): String {
        val locale = Locale.getDefault()
        // Country and language are lowercased with the root locale, so an English/United States
        // locale gives "en-us" in the platform part.
        val lowerCase = locale.country.lowercase(Locale.ROOT)
        val lowerCase2 = locale.language.lowercase(Locale.ROOT)
        return String.format(
            "Mozilla/5.0 (%s) AppleWebKit/%s (KHTML, like Gecko) Version/4.0 Mobile Safari/%s",
            String.format(
                "Linux; U; Android %s; %s-%s; %s Build/%s",
                Build.VERSION.RELEASE,
                lowerCase2,
                lowerCase,
                Build.MODEL,
                Build.ID
            ),
            "534.30",
            "534.30"
        )
    }

    @JvmStatic
    fun getUserAgent(): String {
        var userAgent: String? = null
        try {
            userAgent = fetchWebViewUserAgent()
        } catch (e: Exception) {
        }
        if (userAgent == null) {
            userAgent = buildDefaultUserAgent()
        }
        return userAgent
    }

    @JvmStatic
    fun getSanitizedUserAgent(): String {
        return Sanitizer.Cleaner.sanitize(getUserAgent())
    }

    // First value any provider yields, with the WebView marker removed
    private fun fetchWebViewUserAgent(): String {
        val context = ContextHolder.getContext()!!
        return providers.asSequence().mapNotNull { p: UserAgentProvider ->
            p.getUserAgent(
                context
            )
        }.firstOrNull()!!
            .replace("; wv", "")
    }
}
