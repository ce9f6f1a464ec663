/*
 * Builds the version name, appending " Premium" only when the premium state is true, while null or
 * false gives the base string alone.
 */
package app.renrorex.common

import app.premium.PremiumManager

object VersionInfo {
    private const val BASE = "1.6.2"

    val versionName: String
        get() = if (PremiumManager.premiumState.value == true) {
            "$BASE Premium"
        } else {
            BASE
        }
}
