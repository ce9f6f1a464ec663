package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.renrorex.R
import app.renrorex.databinding.ImageTextRowBinding
import app.renrorex.models.Group
import baseitems.BaseItem

/** A group inside a playlist: its name and its number of subgroups and stations. */
class GroupItem(val group: Group) : BaseItem<Group, ImageTextRowBinding>(group) {

    override val type = R.id.item_group

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ImageTextRowBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ImageTextRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.icon.isVisible = false
        binding.thumbnail.setImageResource(R.drawable.ic_playlist)
        binding.titleText.text = group.displayName
        binding.subtitleText.text = "${group.videos.size} / ${group.folders.size}"
    }
}
