/*
 * Loads the recycler leave animation from resources each time it is invoked, resolved through the
 * given view's context.
 */
package app.renrorex.widgets

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.renrorex.R

internal class HideAnimationProvider(val view: BetterRecyclerView) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(view.context, R.anim.recycler_adapter_leave)
    }
}
