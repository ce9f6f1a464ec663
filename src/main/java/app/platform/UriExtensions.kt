package app.platform

import android.net.Uri

/**
 * True when the URI's scheme begins with [scheme] in any letter case ("http" also takes "https").
 */
fun Uri.startsWithScheme(scheme: String): Boolean = this.scheme?.startsWith(scheme, ignoreCase = true) == true
