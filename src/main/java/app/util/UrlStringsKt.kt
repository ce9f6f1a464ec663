package app.util

import android.net.Uri
import java.net.URLDecoder

/**
 * Returns the string if it's is not null or empty. Otherwise, an exception throws with the
 * result of calling the [lazyMessage] function.
 *
 * @param lazyMessage The message function to generate an error. Defaults to "Required value was null or empty".
 * @return A not null or empty string.
 * @throws IllegalArgumentException if is null or empty
 */
fun String?.requireNotEmpty(
        lazyMessage: () -> String = { "Required value was null or empty" }
): String {
    // Rejects both null and "" so the !! below cannot throw.
    require(!isNullOrEmpty(), lazyMessage)
    return this!!
}

fun String.encodeUrl(charset: String): String {
    return java.net.URLEncoder.encode(this, charset)
}

fun String.toUriBuilder(): Uri.Builder = Uri.parse(this).buildUpon()

fun String.decodeUrl(charset: String = "UTF-8"): String {
    // On an unsupported charset or malformed escape, the input is returned unchanged.
    return try {
        URLDecoder.decode(this, charset)
    } catch (e: Exception) {
        this
    }
}

/**
 * Throws IllegalArgumentException on the first empty string; later ones are not checked.
 */
fun requireAllNotEmpty(vararg s: String) {
    s.forEach { it.requireNotEmpty() }
}
