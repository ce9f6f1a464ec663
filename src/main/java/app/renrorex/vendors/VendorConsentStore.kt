package app.renrorex.vendors

import android.content.Context

/**
 * Consent for vendor 1263, stored in the app's preferences; off until granted.
 */
object VendorConsentStore {
    private const val KEY = "vendor_1263_consent"

    private fun prefs(context: Context) =
        context.getSharedPreferences("vendor_consent", Context.MODE_PRIVATE)

    fun isGranted(context: Context) = prefs(context).getBoolean(KEY, false)

    fun setGranted(context: Context, granted: Boolean) {
        prefs(context).edit().putBoolean(KEY, granted).apply()
    }
}
