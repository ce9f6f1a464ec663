/*
 * A coordinator layout behavior that accepts every nested scroll and hides or shows a floating
 * action button depending on the vertical scroll direction. The overridden framework callbacks
 * cast the child to FloatingActionButton and forward to the Fab-named methods, so attaching it to
 * any other view throws. When a hide finishes, a shared listener leaves the button invisible
 * instead of gone.
 */
package app.renrorex.widgets.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * FabScrollBehavior.
 * Hides the button while scrolling down and shows it again while scrolling up.
 */
class FabScrollAwareBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>() {

    fun onNestedScrollFab(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Calls the base Behavior implementation, not this class's override, so the forwarding
        // does not loop back.
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        // The visibility check means hide is only called while the button is visible, and show only
        // while it is not.
        if (dyConsumed > 0 && child.visibility == View.VISIBLE) {
            // A positive dyConsumed, with content moving toward its end, hides the button; a
            // dyConsumed of zero changes nothing.
            child.hide(hideListener)
        }
        if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            child.show()
        }
    }

    fun onStartNestedScrollFab(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning true for every axis, horizontal included, registers the behavior for all
        // nested scrolls, and only dyConsumed then decides the outcome.
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return onStartNestedScrollFab(
            coordinatorLayout,
            child as FloatingActionButton,
            directTargetChild,
            target,
            axes,
            type
        )
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        return onNestedScrollFab(
            coordinatorLayout,
            child as FloatingActionButton,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
    }

    private val hideListener = HideFabListener()

    class HideFabListener internal constructor() : FloatingActionButton.OnVisibilityChangedListener() {
        // Replaces the gone state that hide leaves with invisible, because the coordinator layout
        // skips gone children when it dispatches nested scrolls, and show would then never be
        // reached.
        override fun onHidden(button: FloatingActionButton) {
            button.visibility = View.INVISIBLE
        }
    }
}
