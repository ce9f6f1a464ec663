/*
 * Forwards banner ad events from the AppLovin MAX view to the BannerView it was built with. A load
 * success attaches that view's ad view, and a load failure and a click call BannerView's hide and
 * show hooks; the other five events do nothing.
 */
package app.renrorex.ads.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener implements MaxAdViewAdListener {
    /**
     * Set once by the package-private constructor and passed to every BannerView call.
     */
    final BannerView banner;
    BannerAdListener(BannerView view) {
        banner = view;
    }
    @Override
    public void onAdLoaded(final MaxAd ad) {
        BannerView.attachView(banner, BannerView.getAdView(banner));
    }
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        BannerView.invokeOnHide(banner);
    }
    @Override
    public void onAdClicked(final MaxAd ad) {
        BannerView.invokeOnShow(banner);
    }
    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }
    @Override
    public void onAdExpanded(final MaxAd ad) {
    }
    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }
}
