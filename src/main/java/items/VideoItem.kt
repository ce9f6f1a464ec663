package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.renrorex.R
import app.renrorex.databinding.ImageTextRowBinding
import app.renrorex.models.Video
import baseitems.BaseItem

/** A saved video in the videos tab: its name, and its length and date below. */
class VideoItem(val video: Video) : BaseItem<Video, ImageTextRowBinding>(video) {

    override val type = R.id.item_video

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ImageTextRowBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ImageTextRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.icon.isVisible = false
        binding.thumbnail.setImageResource(R.drawable.ic_recordings)
        binding.titleText.text = video.name
        binding.subtitleText.text = "${video.formatDuration()} · ${extensions.formatDate(video.date, "yyyy-MM-dd HH:mm")}"
        setupActions(binding.root)
    }
}
