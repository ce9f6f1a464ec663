package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.renrorex.R
import app.renrorex.databinding.ImageTextRowBinding
import app.renrorex.models.Playlist
import baseitems.BaseItem

/** A stored playlist in the playlists tab: its name and its number of groups and stations. */
class PlaylistItem(val playlist: Playlist) : BaseItem<Playlist, ImageTextRowBinding>(playlist) {

    override val type = R.id.item_playlist

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ImageTextRowBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ImageTextRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.icon.isVisible = false
        binding.thumbnail.setImageResource(R.drawable.ic_playlist)
        binding.titleText.text = playlist.displayName
        binding.subtitleText.text = "${playlist.groups.size} / ${playlist.stations.size}"
        binding.root.findViewById<android.view.View>(R.id.listButton1).isVisible = true
    }

    companion object {
        /** By name, ignoring case and accents, as the list shows them. */
        fun sortComparator(): Comparator<PlaylistItem> = compareBy { it.playlist.sortKey }
    }
}
