/*
 * Base adapter that forwards setup, consent and test-device calls to the SignalLoader in a, and
 * shows ads kept in the placement map b. Showing an ad looks up its placement and reports a no-ad
 * error through the d_2 handler when nothing is stored. Otherwise it records the ad in c and
 * passes a task that calls c.show(activity) to l_2.a.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.Ad;
import ads.InitConfig;
import signals.InitListener;
import signals.SignalLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 implements f_2 {

    /**
     * This field is never assigned in this class, so a subclass must set it before a, b or c is
     * called.
     */
    protected SignalLoader a;
    protected d_2 d;
    /**
     * A concurrent map, so lookups can run while other threads write entries; this class itself
     * never adds any.
     */
    protected Map<String, Ad> b = new ConcurrentHashMap<>();
    protected Ad c;

    public k_2(d_2 errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void a(
            Context applicationContext, String gameId, InitConfig initConfig,
            InitListener initListener) {
        a.initialize(applicationContext, gameId, initConfig, initListener);
    }

    @Override
    public void b(Context pluginContext,
                                  boolean hasUserConsent, InitListener initListener) {
        a.setPrivacyConsent(pluginContext, hasUserConsent, initListener);
    }

    @Override
    public void c(Context applicationContext, List<String> testDevices,
            InitListener initListener) {
        a.setTestDevices(applicationContext, testDevices, initListener);
    }

    @Override
    public void e(final Activity activity, String adUnitId, String placement) {
        // A placement with no stored ad, including a null placement, ends here with the error
        // below rather than showing anything.
        final Ad ad = b.get(placement);
        if (ad == null) {
            String message = "Could not find ad for placement '" + placement + "'.";
            d.handleError(b_2.f(placement, adUnitId, message));
            return;
        }

        c = ad;

        l_2.a(new Runnable() {
            @Override
            public void run() {
                // Reads the field c when the task runs, not the local ad, so a later call to e
                // before this runs changes which ad is shown.
                c.show(activity);
            }
        });
    }
}
