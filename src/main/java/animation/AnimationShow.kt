package animation

import android.content.Context
import app.anim.AnimationBase

/** Shows a view and plays the enter animation [animResId] on it. */
class AnimationShow(context: Context, animResId: Int) : AnimationBase(context, animResId)
