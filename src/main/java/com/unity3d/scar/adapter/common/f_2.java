/*
 * Declares the adapter's operations. a, b and c carry setup, consent and test-device requests with
 * an InitListener, and e shows an ad for an ad unit and placement. g, d and f take a Context and
 * an AdInfo with listeners of types g_2, i_2 and h_2, and g also takes a banner layout, height and
 * width.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdInfo;
import ads.InitConfig;
import signals.InitListener;

import java.util.List;

public interface f_2 {
    void g(Context context, RelativeLayout banner, AdInfo adInfo, int height,
                int width, g_2 listener);

    void d(Context context, AdInfo adInfo, i_2 listener);

    void f(Context context, AdInfo adInfo, h_2 listener);

    void e(Activity activity, String adUnitId, String placement);

    void c(Context applicationContext, List<String> testDevices, InitListener initListener);

    void a(Context applicationContext, String gameId, InitConfig initConfig,
                    InitListener initListener);

    void b(Context pluginContext, boolean hasUserConsent, InitListener initListener);
}
