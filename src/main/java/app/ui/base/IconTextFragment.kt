/*
 * Adds an icon and a text to the recycler base, stored in fields so they can be set before the
 * view exists. Each setter also updates the view if one is present, and onViewCreated copies both
 * into freshly inflated views. The base's untyped click callbacks are narrowed to typed ones that
 * receive the ItemAdapter and the Item.
 */
package app.ui.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

abstract class IconTextFragment<Item : IItem<*>> : BaseRecyclerFragment<Item>() {
    var icon: Drawable? = null
        set(value) {
            field = value
            iconView?.setImageDrawable(value)
        }
    var text: CharSequence? = null
        set(value) {
            field = value
            textView?.setText(value)
        }

    fun setIconRes(resId: Int) {
        // With no context (fragment not attached), the icon becomes null.
        icon = context?.let { AppCompatResources.getDrawable(it, resId) }
    }

    fun setTextRes(resId: Int) {
        // getString throws IllegalStateException when the fragment is not attached.
        text = getString(resId)
    }

    /**
     * The icon and the text as resource ids, for subclasses that set them in onCreate.
     */
    var iconResId: Int = 0
        set(value) {
            field = value
            // Both ids are resolved on assignment, so they need an attached fragment.
            setIconRes(value)
        }
    var textResId: Int = 0
        set(value) {
            field = value
            setTextRes(value)
        }

    val fastAdapter: FastAdapter<Item>?
        get() = adapter

    /**
     * Typed click callbacks: the adapter is the item adapter that holds the clicked item.
     */
    protected open fun onItemClick(v: View, adapter: ItemAdapter<Item>, item: Item, position: Int) = false

    protected open fun onItemLongClick(v: View, adapter: ItemAdapter<Item>, item: Item, position: Int) = false

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View, adapter: IAdapter<*>, item: IItem<*>, position: Int): Boolean {
        // Only the class is checked at runtime, not Item; a click from any other kind of adapter
        // is reported unhandled.
        val itemAdapter = adapter as? ItemAdapter<Item> ?: return false
        return onItemClick(view, itemAdapter, item as Item, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View, adapter: IAdapter<*>, item: IItem<*>, position: Int): Boolean {
        val itemAdapter = adapter as? ItemAdapter<Item> ?: return false
        return onItemLongClick(view, itemAdapter, item as Item, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iconView?.setImageDrawable(icon)
        textView?.setText(text)
    }

    /**
     * Looked up on each access; null before the view exists or after it is destroyed.
     */
    val iconView: ImageView?
        get() = view?.findViewById(2131362330)
    val textView: TextView?
        get() = view?.findViewById(2131363056)
}
