/*
 * Adds helpers that toggle the swipe-refresh spinner and gesture, and tints the spinner with a
 * theme colour once the view exists.
 */
package app.renrorex.ui2

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.theme.ThemeAttrs
import toolkit.resolveColor

/// [BindingFragment] with [SwipeRefreshLayout] refresh support
abstract class RefreshableBindingFragment : BindingFragment() {

    /**
     * Read through the binding on every access; when the binding is null, both setters below do
     * nothing.
     */
    val refreshLayout: SwipeRefreshLayout?
        get() = binding?.refreshLayout

    fun setRefreshing(value: Boolean) {
        refreshLayout?.isRefreshing = value
    }

    fun setRefreshEnabled(value: Boolean) {
        refreshLayout?.isEnabled = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.resolveColor(ThemeAttrs.refreshColorAttr)?.let {
            refreshLayout?.setColorSchemeColors(it)
        }
    }
}
