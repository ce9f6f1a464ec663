/*
 * Keeps a stored consent flag for MeasurementSdk and lets the user revoke it from an activity.
 * initConsentSdk passes a fixed string to logEvent and registers a state listener that stores the
 * flag as granted whenever the shared state reports true. showConsentDialog acts only when the
 * stored flag is true. It fetches the SDK config, and on success withdraws SDK consent, stores
 * false and tells the listeners. A snackbar reports each outcome.
 */
package elberel

import android.app.Activity
import android.content.Context
import app.R
import app.platform.ListenerUtils
import app.platform.SnackbarHelper
import app.settings2.PrefsStore
import consent.MeasurementSdk.ResultCallback
import consent.MeasurementSdk

object RaltaTiaConsent {

    /**
     * Callbacks told of each consent change. Nothing in this object adds to the list, so callers
     * reach it through getListeners.
     */
    private val listeners = mutableListOf<(Boolean) -> Unit>()

    private fun notifyConsentListeners(consentGiven: Boolean) {
        // The flag is persisted before listeners run, so a listener that calls hasConsent already
        // sees the new value.
        PrefsStore.putBoolean("RALTATIA_CONSENT", consentGiven)
        listeners.forEach { it(consentGiven) }
    }

    fun showConsentDialog(activity: Activity) {
        // With no stored consent there is nothing to revoke, so only the ineffective-revocation
        // snackbar is shown.
        if (hasConsent()) {
            MeasurementSdk.fetchConfig(activity, object : ResultCallback {
                override fun onResult(success: Boolean) {
                    if (success) {
                        // SDK consent is withdrawn before the flag is stored as false, so
                        // hasConsent turns false only after the SDK call.
                        setSdkEnabled(activity, false)

                        notifyConsentListeners(false)
                        SnackbarHelper.showSnackbarWithCallback(
                            activity,
                            activity.findViewById(android.R.id.content),
                            R.string.raltatia_consent_revoked,
                            R.string.common_ok,
                            null
                        )
                    } else {
                        SnackbarHelper.showSnackbarWithCallback(
                            activity,
                            activity.findViewById(android.R.id.content),
                            R.string.raltatia_consent_revoke_failed,
                            R.string.common_ok,
                            null
                        )
                    }
                }
            })
        } else {
            SnackbarHelper.showSnackbarWithCallback(
                activity,
                activity.findViewById(android.R.id.content),
                R.string.raltatia_consent_ineffective,
                R.string.common_ok,
                            null
            )
        }
    }

    fun getListeners(): List<(Boolean) -> Unit> = listeners



    fun hasConsent(): Boolean {
        return PrefsStore.getBoolean("RALTATIA_CONSENT", false)
    }

    fun initConsentSdk(context: Context) {
        val key = "3BKgNrgHefZatt+p3vLMddY3iT6bOFTsdnciuJAaN3EV9Ex0fLorN7wGIf/KIZW9wd19zi6yyf0UMgjczNiAlwtRb3JR4EZXkY4JNMtspQPQ1cw/8CZPVTfPrKQi/SZszedFHqhChLAZ7XB6XLltS23fKU81p3omh3YQ4uRAp46jdadobUEaU8cvYwdgcoEPZzYqPUjkg1rQqrntPBTbT4VS+Cd568DtqYeT7iFDZT6lS2cs1RtkbmnwlaBLdlKsxdm2tJnS6wXvFyijVyCP8+UTBJd3YXMcIZRTBSxXFkpyt9yWmuc617Lfe/6Z98ejbZJgcEg86N01RIBC373xIYoLEkeW/7UIj/1/KlQ1WgilD2IyiCyVLrj8amR2gvbfQzcGarhD7dHsWM9cRW8HcrUoyL+bxZA1FdJxOfEi9FpJxg/keFMKcuHY9YHK0m9V2moyWXw5OZtvpSEv5JjWQLxrEl9mNAPoSO1i5BpzbDaEUvDLRePwZMUKh/kjh7hCwI9ZyveWlVp4dGi0pEdN4mdayDjpqzMk9N8bOet5Sw+E1nH1mcwYgAEpkO9tSPtJaEnH0u9E/P3jhuBQEXffOBZ/Ar6ee1DYPd4i1AKMlIQ="
        MeasurementSdk.logEvent(context, key)

        // Only a true state is forwarded. A false state leaves the stored flag and the SDK
        // untouched, so revocation happens only through showConsentDialog.
        ListenerUtils.addToStateListeners { consentGranted ->
            if (consentGranted) {
                notifyConsentListeners(true)
            }
        }
    }

    /**
     * true calls grantConsent, false calls withdrawConsent; the stored RALTATIA_CONSENT flag is
     * not changed here.
     */
    fun setSdkEnabled(context: Context, enabled: Boolean) {
        if (enabled) {
            MeasurementSdk.grantConsent(context)
        } else {
            MeasurementSdk.withdrawConsent(context)
        }
    }
}
