package items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import garnorix.models.Vimedia

/**
 * A row for one of a station's media: its name (the quality) or else its URL. [index] keeps the
 * media's place in the list it came from.
 */
class VimediaItem(private val media: Vimedia, private val index: Int) : AbstractItem<VimediaItem.ViewHolder>() {

    fun getMedia(): Vimedia = media

    override val type: Int get() = android.R.id.text1

    override val layoutRes: Int get() = android.R.layout.simple_list_item_1

    override var identifier: Long
        get() = index.toLong()
        set(value) = Unit

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.text.text = media.name?.takeIf { it.isNotEmpty() } ?: media.url
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
