package consent

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's façade of the bundled network-measurement SDK (com.welnevo, SDKFactory.getTheSDK()).
 * That SDK does not compile yet, so the façade keeps what the SDK would be told: the deployment key
 * it is started with and the user's data-collection consent, in the SDK's own SharedPreferences
 * file, where the SDK reads them when it starts.
 */
object MeasurementSdk {
    private const val PREFS = "measurement_sdk"
    private const val KEY_DEPLOYMENT_KEY = "deploymentKey"
    private const val KEY_CONSENT = "collectionConsentGiven"

    /**
     * Receives whether the SDK's configuration is available.
     */
    fun interface ResultCallback {
        fun onResult(success: Boolean)
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Starts the SDK with its (encrypted) deployment key; the key is kept for the SDK's start.
     */
    fun logEvent(context: Context, deploymentKey: String) {
        prefs(context).edit().putString(KEY_DEPLOYMENT_KEY, deploymentKey).apply()
    }

    fun isInitialized(context: Context): Boolean =
        prefs(context).getString(KEY_DEPLOYMENT_KEY, null) != null

    /**
     * The configuration is available once the SDK has been started with a deployment key.
     */
    fun fetchConfig(context: Context, callback: ResultCallback) {
        callback.onResult(isInitialized(context))
    }

    fun grantConsent(context: Context) = setConsent(context, true)

    fun withdrawConsent(context: Context) = setConsent(context, false)

    private fun setConsent(context: Context, given: Boolean) {
        prefs(context).edit().putBoolean(KEY_CONSENT, given).apply()
    }

    /**
     * Null until the user has chosen.
     */
    fun consentGiven(context: Context): Boolean? =
        prefs(context).takeIf { it.contains(KEY_CONSENT) }?.getBoolean(KEY_CONSENT, false)
}
