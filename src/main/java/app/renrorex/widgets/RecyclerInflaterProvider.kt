/*
 * Returns a layout inflater from the given recycler view's context on every call.
 */
package app.renrorex.widgets

import android.view.LayoutInflater

internal class RecyclerInflaterProvider(val view: BetterRecyclerView) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(view.context)
    }
}
