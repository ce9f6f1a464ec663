/*
 * Adds an optional toolbar that slides in from the top with the controls and slides out with them.
 */
package app.renrorex.player.bases

import android.content.Context
import android.view.View
import animation.AnimationHide
import app.renrorex.R
import animation.AnimationShow

abstract class ToolbarPlaybackControls(context: Context) : BasePlaybackControls(context) {

    private val showAnimation2 by lazy { AnimationShow(context, R.anim.player_slide_in_top) }
    private val hideAnimation2 by lazy { AnimationHide(context, R.anim.player_slide_out_top) }

    private var toolbarVisible = false

    /**
     * Also checks the view's real visibility, so a toolbar hidden elsewhere animates in again.
     */
    private val toolbarShown: Boolean
        get() = toolbarVisible && toolbar?.visibility == View.VISIBLE

    private fun setToolbarVisible(visible: Boolean) {
        val t = toolbar ?: return
        // Skips when already in the target state, so repeated showFor calls do not replay the
        // slide-in.
        if (toolbarShown == visible) return
        toolbarVisible = visible
        val anim = if (visible) showAnimation2 else hideAnimation2
        anim.show(t)
    }

    override fun showFor(timeout: Number) { super.showFor(timeout); setToolbarVisible(true) }
    override fun hide() { super.hide(); setToolbarVisible(false) }

    var toolbar: View? = null
        set(value) {
            field = value
            // A new toolbar matches the controls' current visibility without animation.
            value?.visibility = if (!isShowing) View.INVISIBLE else View.VISIBLE
        }
}
