package app.renrorex.widgets

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import res.AnimRes

/**
 * Loads a new leave Animation on every call, from the recycler view's context.
 */
internal class HideAnimationProvider(val view: BetterRecyclerView) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(view.context, AnimRes.recycler_adapter_leave)
    }
}
