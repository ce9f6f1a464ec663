/*
 * Base for fragments that show a FastAdapter list in an inflated recycler layout and switch
 * between that list and a status message. onCreate builds the layout manager, item adapter and
 * FastAdapter once per fragment instance. onViewCreated attaches them to each new view, and
 * onDestroyView detaches the layout manager again. Subclasses plug in through the create and
 * configure hooks and receive clicks through onClick and onLongClick. The contentShown flag and
 * the last message outlive the view, so a recreated view restores whichever was last shown.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.renrorex.widgets.BetterRecyclerView

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

import app.renrorex.R

abstract class BaseRecyclerFragment<Item : IItem<*>> : BaseFragment() {
    /**
     * Null until onCreate, and stays null when createItemAdapter returns null.
     */
    var adapter: FastAdapter<Item>? = null
        private set
    var itemAdapter: ItemAdapter<Item>? = null
        private set
    /**
     * The setter also pushes the manager to the current recycler view, so replacing it while a
     * view exists takes effect at once.
     */
    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            recyclerView?.layoutManager = value
        }

    /**
     * True only after showContent(true); any shown message sets it back to false. onViewCreated
     * uses it to pick list or message.
     */
    private var contentShown = false
    private var message: String? = null

    /**
     * Last step of createAdapter, after the click listeners are set, so an override can replace
     * them.
     */
    protected open fun configureAdapter(adapter: FastAdapter<Item>, itemAdapter: ItemAdapter<Item>) = Unit

    /**
     * Return true to mark the click handled.
     */
    protected open fun onClick(
        view: View,
        adapter: IAdapter<*>,
        item: IItem<*>,
        position: Int
    ) = false

    protected open fun onLongClick(
        view: View,
        adapter: IAdapter<*>,
        item: IItem<*>,
        position: Int
    ) = false

    protected open fun createFastAdapter(itemAdapter: ItemAdapter<Item>): FastAdapter<Item> = FastAdapter.with(itemAdapter)

    /**
     * Returning null leaves both adapters null, so the recycler view gets no adapter.
     */
    protected open fun createItemAdapter(): ItemAdapter<Item>? = ItemAdapter()

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any view exists, so the setter only stores it; onViewCreated attaches it.
        layoutManager = createLayoutManager()

        itemAdapter = createItemAdapter()
        adapter = itemAdapter?.let { createAdapter(it, null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(
            R.layout.fragment_recycler,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A LayoutManager can be attached to only one RecyclerView at a time. The manager kept
        // across views is released here so the next view can take it.
        recyclerView?.layoutManager = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        adapter?.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = layoutManager

        attachAdapter()
        // Restores the list or the message for the new view without animation.
        updateContentVisibility(contentShown, false)
    }

    protected open fun attachAdapter() {
        recyclerView?.setAdapter(adapter)
    }

    val recyclerView: BetterRecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    val statusView: TextView?
        get() = view?.findViewById(R.id.status)

    private fun createAdapter(itemAdapter: ItemAdapter<Item>, savedInstanceState: Bundle?): FastAdapter<Item> {
        val adapter = createFastAdapter(itemAdapter)
        // A null view counts as unhandled and skips onClick.
        adapter.onClickListener = { view, fastAdapter, item, position ->
            view != null && onClick(view, fastAdapter, item, position)
        }
        adapter.onLongClickListener = { view, fastAdapter, item, position ->
            onLongClick(view, fastAdapter, item, position)
        }
        if (savedInstanceState != null) {
            adapter.withSavedInstanceState(savedInstanceState)
        }
        configureAdapter(adapter, itemAdapter)
        return adapter
    }

    fun showContent(show: Boolean = true, animate: Boolean = true) {
        contentShown = show
        updateContentVisibility(show, animate)
    }

    fun showProgress(resId: Int, animate: Boolean = true) {
        showMessageText(getString(resId), animate)
    }

    fun showMessageText(text: String?, animate: Boolean) {
        // A null text falls back to the default R.string.loading. It also marks the content
        // hidden, so a later view recreation shows this message again.
        message = text ?: getString(R.string.loading)
        contentShown = false
        statusView?.text = message
        recyclerView?.showEmptyView(animate)
    }

    /**
     * Showing the list leaves contentShown unchanged; hiding goes through showMessageText with the
     * last message.
     */
    private fun updateContentVisibility(show: Boolean, animate: Boolean) {
        if (show) {
            recyclerView?.showListView(animate)
        } else {
            showMessageText(message, animate)
        }
    }
}
