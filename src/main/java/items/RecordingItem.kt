package items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.recording.Recorder
import app.renrorex.R
import app.renrorex.databinding.ImageTextRowBinding
import baseitems.BaseItem

/** A running recording: its file name, and how long and how large it is so far. */
class RecordingItem(val recorder: Recorder) : BaseItem<Recorder, ImageTextRowBinding>(recorder) {

    override val type = R.id.item_recording

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ImageTextRowBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ImageTextRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.icon.isVisible = false
        binding.thumbnail.setImageResource(R.drawable.ic_recordings)
        binding.titleText.text = recorder.outputFile.nameWithoutExtension
        binding.subtitleText.text = "${(recorder.duration ?: 0L) / 1000} s · ${(recorder.size ?: 0) / 1024} KB"
        setupActions(binding.root)
    }
}
