/*
 * Shows or clears the banner according to a playback flag and ties the banner's lifetime to the
 * activity. In onCreate, observing PlaybackFlagHolder.stateFlag drives onAdsStateChanged: true
 * loads the banner and an interstitial, and false clears the banner. Pause, resume and destroy
 * reach the banner after the superclass has handled them.
 */
package activities

import android.os.Bundle
import ads.InterstitialAdManager
import app.renrorex.ads.interfaces.Banner
import app.playback.PlaybackFlagHolder
import ui.insets.ConfigBuilder
import ui.insets.TypeOptionsBuilder
import ui.insets.ViewConfigurer.createForView

abstract class BannerAdActivity : FfmpegFallbackActivity() {

    private fun getBanner(): Banner = binding.bannerAd.banner

    private fun showBanner() {
        getBanner().loadAd()
        InterstitialAdManager.loadAd(this, false)
    }

    private fun onAdsStateChanged(showBanner: Boolean) {
        if (showBanner) {
            showBanner()
        } else {
            hideBanner()
        }
    }

    private fun hideBanner() {
        getBanner().clear()
    }

    /**
     * The parent's handling runs first, then InterstitialAdManager is asked to show an ad on every
     * state change.
     */
    override fun onStateChanged(value: Boolean) {
        super.onStateChanged(value)
        InterstitialAdManager.showAd()
    }

    override fun setupViews() {
        super.setupViews()
        // Applies BannerConfigurator's fixed flag set to the banner view, with BannerReleaser
        // calling disableDefaults on the type options.
        createForView(getBanner(), BannerConfigurator)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        PlaybackFlagHolder.stateFlag.observe(this) {
            onAdsStateChanged(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getBanner().destroy()
    }

    override fun onPause() {
        super.onPause()
        getBanner().onPaused()
    }

    override fun onResume() {
        super.onResume()
        getBanner().onResumed()
    }

    private object BannerConfigurator : Function1<ConfigBuilder, Unit> {
        override fun invoke(builder: ConfigBuilder) {
            builder.configureWith(false, false, false, false, true, false, false, false, BannerReleaser)
        }
    }

    private object BannerReleaser : Function1<TypeOptionsBuilder, Unit> {
        override fun invoke(builder: TypeOptionsBuilder) {
            builder.disableDefaults()
        }
    }
}
