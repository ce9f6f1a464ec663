package app.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.renrorex.R
import app.renrorex.epg.models.EpgProgram
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import databinding.ItemInfoBinding
import extensions.format

/** A row of a day's programme list: the title over its start and stop times. */
class EpgProgramItem(val program: EpgProgram) : AbstractBindingItem<ItemInfoBinding>() {

    override val type = R.id.item_epg_program

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ItemInfoBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemInfoBinding, payloads: List<Any>) {
        binding.nameView.text = program.title
        binding.textView.text = "${program.start.format("HH:mm")} - ${program.stop.format("HH:mm")}"
    }
}
