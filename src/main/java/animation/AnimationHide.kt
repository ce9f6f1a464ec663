package animation

import android.content.Context
import android.view.View
import app.anim.AnimationBase

/** Plays the leave animation [animResId] on a view and hides it (GONE) when it ends. */
class AnimationHide(context: Context, animResId: Int) :
    AnimationBase(context, animResId, visibilityOnEnd = View.GONE)
