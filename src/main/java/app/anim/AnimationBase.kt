/*
 * Plays a view animation loaded from a resource and can set a final visibility when it ends.
 * show() records the view, makes it visible and starts the animation. The class is the animation's
 * own listener, so onAnimationEnd applies the stored visibility to the last view shown.
 */
package app.anim

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

abstract class AnimationBase(
    context: Context,
    val animResId: Int,
    private val repeatCount: Int = 0,
    private val repeatMode: Int = 1,
    visibilityOnEnd: Int? = null
) :
    Animation.AnimationListener {
    private val visibilityOnEnd: Int?
    private val animation: Animation by lazy {
        val loadAnimation = AnimationUtils.loadAnimation(context, animResId)
        configureAnimation(loadAnimation)
        loadAnimation
    }
    private var view: View? = null

    init {
        this.visibilityOnEnd = visibilityOnEnd
    }

    private fun configureAnimation(animation: Animation) {
        animation.repeatCount = repeatCount
        animation.repeatMode = repeatMode
        animation.setAnimationListener(this)
    }

    fun show(view: View) {
        this.view = view
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (visibilityOnEnd != null && view != null) {
            view!!.visibility = visibilityOnEnd
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
