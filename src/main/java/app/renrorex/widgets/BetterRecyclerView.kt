package app.renrorex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.R

/**
 * A RecyclerView that can give its place to a message (the sibling with id `status`) and that
 * shows the sibling with id `empty_view` while the list is shown but has no items.
 */
open class BetterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    private val showAnimation = ShowAnimationProvider(this)
    private val hideAnimation = HideAnimationProvider(this)
    private val observer = AdapterChangeObserver(this)
    private var listShown = true

    private fun sibling(id: Int): View? = (parent as? View)?.findViewById(id)

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        onAdapterDataChanged()
    }

    fun showEmptyView(animate: Boolean) {
        listShown = false
        swap(this, sibling(R.id.status), animate)
        sibling(R.id.empty_view)?.isVisible = false
    }

    fun showListView(animate: Boolean) {
        listShown = true
        swap(sibling(R.id.status), this, animate)
        onAdapterDataChanged()
    }

    fun onAdapterDataChanged() {
        sibling(R.id.empty_view)?.isVisible = listShown && (adapter?.itemCount ?: 0) == 0
    }

    private fun swap(hide: View?, show: View?, animate: Boolean) {
        if (hide != null && hide.isVisible) {
            if (animate) hide.startAnimation(hideAnimation())
            hide.visibility = View.GONE
        }
        if (show != null && !show.isVisible) {
            show.visibility = View.VISIBLE
            if (animate) show.startAnimation(showAnimation())
        }
    }
}
