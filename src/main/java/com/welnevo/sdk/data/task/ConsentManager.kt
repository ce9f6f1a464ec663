package com.welnevo.sdk.data.task

import android.app.Application
import android.content.Context
import com.welnevo.sdk.framework.SDKFactory
import com.welnevo.sdk.framework.TUException
import ma.ConsentValues
import ma.PrefsNames
import ma.SdkStateStore

/**
 * The SDK's consent gate. The consent is the one the app records through
 * AnalyticsSDK.userConsent (ConsentRecorder); collection also needs data collection enabled.
 */
object ConsentManager {
    const val CONSENT_KEY = "TNAT_SDK_AutomationConfiguration.wasCollectionConsentGiven"

    fun isConsentGiven(context: Context): Boolean = SdkStateStore.getSetting(context, CONSENT_KEY) == ConsentValues.GIVEN

    fun isCollectionAllowed(context: Context): Boolean = isConsentGiven(context) && PrefsNames.isDataCollectionEnabled(context)

    /**
     * Keep-alive with the SDK's key: with consent the SDK is (re)started with it; an SDK that
     * already runs stays as it is. Without consent nothing happens.
     */
    fun logEvent(
        context: Context,
        secret: String,
    ) {
        if (!isConsentGiven(context)) return
        try {
            SDKFactory.getTheSDK().initializeWithDeploymentKey(secret, context.applicationContext as Application)
        } catch (e: TUException) {
            e.toString()
        }
    }
}
