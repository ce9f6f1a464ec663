package app.util

import java.net.URL

/**
 * [url] as an absolute URL: a relative one is resolved against [base] (the page it was found on),
 * and spaces are encoded.
 */
fun encodeUrl(url: String?, base: String): String {
    requireNotNull(url)
    return URL(URL(base), url.trim()).toString().replace(" ", "%20")
}
