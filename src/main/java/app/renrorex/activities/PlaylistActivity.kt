/*
 * Adds ads to the inherited playlist screen. An interstitial is requested when the screen is
 * created and whenever an item is opened or closed. The bottom banner is loaded or cleared as the
 * observed playback flag changes, and it is told when the screen pauses, resumes and is destroyed.
 */
package app.renrorex.activities

import android.os.Bundle
import ads.InterstitialAdManager
import app.renrorex.ads.interfaces.Banner
import androidx.core.view.WindowInsetsCompat
import ui.insets.ConfigBuilder
import ui.insets.TypeOptionsBuilder
import ui.insets.ViewConfigurer
import app.playback.PlaybackFlagHolder

class PlaylistActivity : app.renrorex.ui.PlaylistActivity() {

	private val banner: Banner
		get() = binding.adsLayout.banner

	private fun loadBanner() {
		banner.loadAd()
	}

	private fun clearBanner() {
		banner.clear()
	}

	/**
	 * Called with each value of the observed flag: true creates the ad view, and false tears it
	 * down and marks the banner as not loaded.
	 */
	private fun onAdsStateChanged(enabled: Boolean) {
		if (enabled) {
			loadBanner()
		} else {
			clearBanner()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		InterstitialAdManager.showAd()

		ViewConfigurer.createForView(banner) { config ->
			(config as ConfigBuilder).configure(WindowInsetsCompat.Type.tappableElement()) {
				(it as TypeOptionsBuilder).updateFlags(false, false, false, false, true, true)
			}
		}

		PlaybackFlagHolder.stateFlag.observe(this, ::onAdsStateChanged)
	}

	override fun onPause() {
		super.onPause()

		banner.onPaused()
	}

	override fun onResume() {
		super.onResume()

		banner.onResumed()
	}

	override fun onDestroy() {
		super.onDestroy()

		// After this call, the banner ignores any later loadAd coming from the flag observer.
		banner.destroy()
	}

	override fun onItemOpened() {
		super.onItemOpened()

		InterstitialAdManager.showAd()
	}

	override fun onItemClosed() {
		super.onItemClosed()

		InterstitialAdManager.showAd()
	}
}
