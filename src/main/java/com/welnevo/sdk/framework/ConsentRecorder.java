/*
 * Runnable that persists a collection-consent choice as a setting, mirrors it in
 * ConsentState.consentGiven and, on refusal, clears SdkLog data for the context. Any exception is
 * swallowed, so a failure leaves the later steps undone without notice.
 */
package com.welnevo.sdk.framework;

import android.content.Context;

import ma.ConsentState;
import ma.SdkStateStore;
import ma.ConsentValues;
import ma.SdkLog;

public final class ConsentRecorder implements Runnable {

    public final Context context;
    public final boolean consent;

    public ConsentRecorder(Context context, boolean consent) {
        this.context = context;
        this.consent = consent;
    }

    @Override
    public void run() {
        try {
            Context ctx = context;
            String key = "TNAT_SDK_AutomationConfiguration.wasCollectionConsentGiven";
            // Consent maps to code 3, refusal to code 2.
            SdkStateStore.putSetting(ctx, key,
                    ConsentValues.fromCode(consent ? 3 : 2)
            );
            ConsentState.consentGiven = consent;
            if (!consent) {
                int logLevel = SdkLog.level;
                SdkLog.Companion.clear(context);
            }
        } catch (Exception e) { }
    }
}
