/*
 * Base class for dialogs that show FastAdapter items in a RecyclerView inside a MaterialDialog.
 * Items go into a lazily created adapter through addItem or addItems. onCreate wires the adapter's
 * click and long-click listeners to the overridable onClick and onLongClick hooks. onCreateDialog
 * then attaches that adapter, using the layout manager from createLayoutManager and the behavior
 * from getDialogBehavior.
 */
package app.dialog2

import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.list.customListAdapter

abstract class ItemDialog<out Item : IItem<*>> : SoftInputDialogFragment() {
    /**
     * Built on first use, whether that comes from addItem or onCreate, so items can be added
     * before the dialog is created.
     */
    protected open val adapter by lazy { FastItemAdapter<IItem<*>>() }

    protected open fun getDialogBehavior(): DialogBehavior = MaterialDialog.DEFAULT_BEHAVIOR
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    fun addItem(item: IItem<*>) = adapter.add(item)

    fun addItems(items: List<IItem<*>>) = adapter.add(items)

    protected open fun onClick(
        v: View,
        adapter: IAdapter<*>,
        item: IItem<*>,
        position: Int
    ) : Boolean {
        // False reports the click as not handled.
        return false
    }

    protected open fun onLongClick(
        v: View,
        adapter: IAdapter<*>,
        item: IItem<*>,
        position: Int
    ) : Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null view skips onClick and reports the click as not handled; otherwise the hook's
        // result is returned.
        adapter.onClickListener = { v, a, i, p -> v?.let { onClick(it, a, i, p) } ?: false }
        // Unlike the click listener, this passes the view straight through with no null check.
        adapter.onLongClickListener = ::onLongClick
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        MaterialDialog(requireContext(), getDialogBehavior())
            .customListAdapter(adapter, createLayoutManager())
}
