/*
 * Base container for banner ads. It records in the loaded LiveData whether an ad view is attached,
 * and it lets subclasses create and destroy the underlying view. Once destroy is called, loadAd no
 * longer creates views, though clear still works.
 */
package app.renrorex.ads.interfaces

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData

abstract class Banner
@JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	interface Listener

	var listener: Listener?
		get() = null
		set(value) {}

	val loaded = MutableLiveData(false)

	// A null view leaves the children untouched but still marks the banner as loaded.
	protected fun setAdView(view: View?) {
		view?.also {
			removeAllViews()
			addView(view)
		}

		loaded.setValue(true)
	}

	protected abstract fun createAdView(context: Context)
	protected abstract fun destroyAdView()

	protected fun onShow() {}
	protected fun onHide() {}
	open fun onResumed() {}
	open fun onPaused() {}

	private var destroyed = false

	fun clear() {
		destroyAdView()
		removeAllViews()

		loaded.setValue(false)
	}

	fun destroy() {
		clear()
		destroyed = true
	}

	fun loadAd() {
		if (!destroyed) {
			createAdView(context)
		}
	}
}
