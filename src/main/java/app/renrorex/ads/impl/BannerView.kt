/*
 * Supplies the ad view for the banner container: a MaxAdView with the configured unit id, full
 * width and a fixed height. The view is created once and reused until it is destroyed. The
 * companion's static helpers let outside code read the ad view, attach it to the container, and
 * fire the show and hide hooks.
 */
package app.renrorex.ads.impl

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.renrorex.R
import app.renrorex.ads.interfaces.Banner
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdSize

class BannerView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet,
		defStyleAttr: Int = 0
) : Banner(context, attrs, defStyleAttr) {

	private val adUnitId by lazy { context.getString(R.string.admob_banner_unit_id) }
	private val heightPx by lazy { context.resources.getDimensionPixelSize(R.dimen.admob_banner_height) }
	private var adView: MaxAdView? = null
	private val adListener = BannerAdListener(this)

	private fun getActivity(): Activity {
		// Inflating this view from a context that is not an Activity makes this cast throw
		// ClassCastException.
		return context as Activity
	}

	override fun destroyAdView() {
		adView?.destroy()
		// Cleared so that the next createAdView builds a fresh view.
		adView = null
	}

	override fun createAdView(context: Context) {
		// Repeated loadAd calls keep the existing view instead of creating a second one. The view
		// is not added to the layout here; attachView does that through setAdView.
		if (adView != null) {
			return
		}

		adView = MaxAdView(adUnitId, getActivity()).apply {
			layoutParams = FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					heightPx
			)
			setListener(adListener)
		}
	}

	companion object {
		private val adSizes = listOf(AdSize.FULL_BANNER, AdSize.BANNER)

		@JvmStatic
		fun getAdView(banner: BannerView): MaxAdView? = banner.adView

		@JvmStatic
		fun attachView(banner: BannerView, view: MaxAdView?) = banner.setAdView(view)

		@JvmStatic
		fun invokeOnShow(banner: BannerView) = banner.onShow()

		@JvmStatic
		fun invokeOnHide(banner: BannerView) = banner.onHide()
	}
}
