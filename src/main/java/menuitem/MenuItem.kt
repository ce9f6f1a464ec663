package menuitem

import android.view.LayoutInflater
import android.view.ViewGroup
import app.renrorex.R
import app.renrorex.databinding.IconTextItemBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon

/**
 * One row of a menu dialog: an icon and a title; its identifier is the action's id.
 */
class MenuItem(private val icon: IIcon, private val title: Int, identifier: Int) :
    AbstractBindingItem<IconTextItemBinding>() {

    init {
        this.identifier = identifier.toLong()
    }

    override val type: Int get() = R.id.menu_item

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): IconTextItemBinding =
        IconTextItemBinding.bind(inflater.inflate(R.layout.icon_text_item, parent, false))

    override fun bindView(binding: IconTextItemBinding, payloads: List<Any>) {
        binding.icon.setImageDrawable(IconicsDrawable(binding.root.context, icon))
        binding.label.setText(title)
    }
}
