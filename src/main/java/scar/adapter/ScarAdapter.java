/*
 * Creates interstitial, rewarded and banner ad objects that share one AdLoaderConfig built from
 * the placement id, and starts each load inside a Runnable handed to l_2.a. Interstitial and
 * rewarded ads are put into b under their ad key once their load listener reports success. Banners
 * get no listener and are never put there. The constructor also assigns a SignalsCollector over
 * the same config to a.
 */
package scar.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;

import scar.ads.ScarBannerAd;
import scar.ads.ScarInterstitialAd;
import scar.ads.ScarRewardedAd;
import scar.base.AdInfo;
import scar.base.AdLoadListener;
import scar.collect.SignalsCollector;
import scar.loader.AdLoaderConfig;
import scar.signals.RequestSettings;

public class ScarAdapter extends k_2 implements f_2
{
    private AdLoaderConfig loaderConfig;

    public ScarAdapter(d_2 mediationAdapter, String placementId)
    {
        super(mediationAdapter);
        // This config is built once per adapter, and every ad created below receives this same
        // instance.
        loaderConfig = new AdLoaderConfig(new RequestSettings(placementId));
        a = new SignalsCollector(loaderConfig);
    }

    /** Handle loading a Unity Ads interstitial */
    @Override
    public void d(Context context, AdInfo adInfo, i_2 listener)
    {
        // The ad object is created right away, but loading starts only when l_2.a runs the
        // Runnable below.
        final ScarInterstitialAd ad = new ScarInterstitialAd(
                context,
                loaderConfig,
                adInfo,
                d,
                listener
        );

        l_2.a(new Runnable()
        {
            @Override
            public void run()
            {
                ad.loadAd(new AdLoadListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // The ad is stored only after a successful load, keyed by
                        // adInfo.getAdKey(), so a failed load leaves nothing in b.
                        ScarAdapter.this.b.put(adInfo.getAdKey(), ad);
                    }
                });
            }
        });
    }

    /** Handle loading a Unity Ads banner */
    @Override
    public void g(
            Context context,
            RelativeLayout relativeLayout,
            AdInfo adInfo,
            int width,
            int height,
            com.unity3d.scar.adapter.common.g_2 listener
    )
    {
        final ScarBannerAd ad = new ScarBannerAd(
                context,
                relativeLayout,
                loaderConfig,
                adInfo,
                width,
                height,
                d,
                listener
        );

        l_2.a(new Runnable()
        {
            @Override
            public void run()
            {
                // Because the load listener is null, the banner is not put into b after loading,
                // unlike the other two ad types.
                ad.loadAd(null);
            }
        });
    }

    /** Handle loading a Unity Ads rewarded video ad */
    @Override
    public void f(Context context, AdInfo adInfo, h_2 listener)
    {
        final ScarRewardedAd ad = new ScarRewardedAd(
                context,
                loaderConfig,
                adInfo,
                d,
                listener
        );

        l_2.a(new Runnable()
        {
            @Override
            public void run()
            {
                ad.loadAd(new AdLoadListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // This follows the interstitial pattern: the rewarded ad is put into b
                        // under its ad key only in onAdLoaded.
                        ScarAdapter.this.b.put(adInfo.getAdKey(), ad);
                    }
                });
            }
        });
    }
}
