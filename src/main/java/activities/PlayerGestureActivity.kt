/*
 * Turns touch and generic motion events into brightness, volume and seek gestures on the video
 * view. It also shows an icon-and-percent overlay for the value being changed. The gesture
 * callbacks update the overlay through showOverlay, which cancels any pending hide. onGestureBegin
 * and onTouchEnd reschedule that hide through the shared hideControlsAction on the activity's
 * handler.
 */
package activities

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import app.renrorex.player.VideoView
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import com.mikepenz.iconics.utils.colorInt
import gestures.VideoGestureHandler
import platform.roundedPercentOf

abstract class PlayerGestureActivity : BaseBindingActivity() {

    /**
     * Built on first access, from setupViews or onGenericMotionEvent, so videoView() must be
     * available by then.
     */
    private val gestureListenerLazy = lazy {
        GestureListener(videoView())
    }

    private val hideControlsAction = Runnable {
        binding.iconItem.rowLayout.visibility = View.GONE
    }

    private inner class GestureListener(view: VideoView) : VideoGestureHandler(this@PlayerGestureActivity, view) {
        override fun onBrightnessChanged(deltaX: Float, deltaY: Float) {
            super.onBrightnessChanged(deltaX, deltaY)
            // Brightness is measured against a maximum of 1.0, while volume below is measured
            // against maxVolume.
            val percent = brightness.roundedPercentOf(max = 1.0f)
            showOverlay(MaterialDesignIconic.Icon.gmi_brightness_high, "$percent%")
        }

        override fun onGestureBegin() {
            super.onGestureBegin()
            // A zero delay posts the hide at once, which clears an overlay left over from an
            // earlier gesture unless showOverlay cancels it first.
            scheduleHideOverlay(0)
        }

        // Базовому обработчику передаётся только режим 3, остальные игнорируются.
        override fun onSeekChanged(delta: Float, index: Int) {
            if (index == 3) {
                super.onSeekChanged(delta, index)
            }
        }

        override fun onVolumeChanged(delta: Float, index: Int) {
            super.onVolumeChanged(delta, index)
            val percent = volume.roundedPercentOf(max = maxVolume)
            showOverlay(MaterialDesignIconic.Icon.gmi_volume_up, "$percent%")
        }

        override fun onTouchEnd(event: MotionEvent, f: Float) {
            super.onTouchEnd(event, f)
            // The overlay stays visible for 3000 ms after the touch ends, unless a new gesture
            // changes it.
            scheduleHideOverlay(3000)
        }
    }

    private fun getGestureListener(): GestureListener {
        return gestureListenerLazy.value
    }

    private fun scheduleHideOverlay(delayMillis: Long) {
        // Removing first keeps only one hide pending, so the newest delay wins.
        getHandler().removeCallbacks(hideControlsAction)
        getHandler().postDelayed(hideControlsAction, delayMillis)
    }

    private fun showOverlay(icon: IIcon, text: String) {
        getHandler().removeCallbacks(hideControlsAction)

        binding.iconItem.apply {
            val drawable = IconicsDrawable(this@PlayerGestureActivity, icon)
            drawable.colorInt = Color.WHITE
            this.icon.setIcon(drawable)
            label.text = text
            rowLayout.visibility = View.VISIBLE
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.contentContainer.setOnTouchListener(getGestureListener())
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        val consumed = getGestureListener().onTouchEvent(event)
        // The gesture listener gets the event first. The superclass sees it only when the listener
        // did not consume it.
        return consumed || super.onGenericMotionEvent(event)
    }
}
