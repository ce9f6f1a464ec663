package app.renrorex.widgets

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import res.AnimRes

/**
 * Loads a new enter Animation on every call, from the recycler view's context.
 */
internal class ShowAnimationProvider(val view: BetterRecyclerView) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(view.context, AnimRes.recycler_adapter_enter)
    }
}
