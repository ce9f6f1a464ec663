package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.listeners.addClickListener

object ItemClicks {
    /**
     * Calls [onClick] when the view with [viewId] inside a row (e.g. its "more" button) is clicked,
     * with the clicked view, the row's position, the adapter and the row's item.
     */
    inline fun <reified Item : GenericItem> bind(
        adapter: FastAdapter<Item>,
        viewId: Int,
        crossinline onClick: (View, Int, FastAdapter<Item>, Item) -> Unit,
    ) {
        adapter.addClickListener<RecyclerView.ViewHolder, Item>({ it.itemView.findViewById(viewId) }) { v, position, fastAdapter, item ->
            onClick(v, position, fastAdapter, item)
        }
    }
}
