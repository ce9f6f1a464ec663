package consent

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.welnevo.sdk.framework.SDKFactory

/**
 * The app's façade of the bundled network-measurement SDK (com.welnevo, SDKFactory.getTheSDK()).
 * It keeps the deployment key the app starts the SDK with and the user's data-collection consent
 * in its own SharedPreferences file, and tells the SDK both: once it has the key and the user
 * consented, the SDK is told the consent, collection is started and it is initialised with the key
 * (it then schedules its service and tasks through JobScheduler); a withdrawn consent is passed on
 * and collection stopped. Without consent the SDK is never initialised (and it refuses keys itself).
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
     * Keeps the SDK's (encrypted) deployment key and, when the user has consented, starts the SDK
     * with it.
     */
    fun logEvent(context: Context, deploymentKey: String) {
        prefs(context).edit().putString(KEY_DEPLOYMENT_KEY, deploymentKey).commit()
        if (consentGiven(context) == true) start(context, deploymentKey)
    }

    private fun start(context: Context, deploymentKey: String) {
        val sdk = SDKFactory.getTheSDK()
        sdk.userConsent(context, true)
        sdk.startDataCollection(context)
        sdk.initializeWithDeploymentKey(deploymentKey, context.applicationContext as Application)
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
        prefs(context).edit().putBoolean(KEY_CONSENT, given).commit()
        val key = prefs(context).getString(KEY_DEPLOYMENT_KEY, null)
        if (given && key != null) return start(context, key)
        SDKFactory.getTheSDK().userConsent(context, given)
        if (!given) SDKFactory.getTheSDK().stopDataCollection(context)
    }

    /**
     * Null until the user has chosen.
     */
    fun consentGiven(context: Context): Boolean? =
        prefs(context).takeIf { it.contains(KEY_CONSENT) }?.getBoolean(KEY_CONSENT, false)
}
