package app.anim

import android.content.Context
import android.view.View

// Hides the view when the animation ends: GONE if [gone], else INVISIBLE
open class RepeatAnimation(
    context: Context,
    animResId: Int,
    gone: Boolean = false
) : AnimationBase(context, animResId, visibilityOnEnd = if (gone) View.GONE else View.INVISIBLE)
