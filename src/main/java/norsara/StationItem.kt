/*
 * Builds one station row in a list: the station's name and optional subtitle, plus a section for
 * the EPG program airing now. The EPG repository and the program LiveData are both resolved
 * lazily, on first use. bindRow fills the static fields and starts observing that LiveData, with
 * the item itself passed as the lifecycle owner. ProgramObserver then shows or hides the program
 * section each time a value is emitted. unbindView hides the section again.
 */
package norsara

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.renrorex.R
import app.renrorex.epg.models.EpgProgram
import app.renrorex.models.Station
import app.favorites.Favorite
import baseitems.BaseItem
import databinding.ItemStationBinding
import di.AppGraph
import dao.EpgRepository
import extensions.formatDate
import views.setDrawables

class StationItem(
    val station: Station,
    val favorite: Favorite? = null
) : BaseItem<Station, ItemStationBinding>(station) {

    private class RepositoryProvider : () -> EpgRepository {
        override fun invoke() = AppGraph.get().epgRepository()
    }

    /**
     * Only resolved from AppGraph when a station has an epgId, because the elvis branch for a null
     * id never reads it.
     */
    private val repository by lazy(RepositoryProvider())

    // Stations without an EPG id get a LiveData that never holds a program
    private val progress by lazy {
        // The lookup time is captured once, at first access, so every later bind observes the
        // program found for that same moment.
        station.epgId?.let { repository.findAt(it, System.currentTimeMillis()) } ?: MutableLiveData<EpgProgram?>(null)
    }

    override val type = R.id.item_station

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = ItemStationBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: ItemStationBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)

        binding.bindRow()
    }

    private fun ItemStationBinding.bindRow() {
        val placeholder = placeholderFor(root.context)
        name.setDrawables(right = placeholder)

        name.text = item.name
        // Null and empty info both hide the subtitle. The text is still assigned so that any
        // earlier value is overwritten.
        subtitle.isVisible = !item.info.isNullOrEmpty()
        subtitle.text = item.info

        setupActions(container)
        // Each bind registers a ProgramObserver that writes into this binding whenever the
        // LiveData emits.
        this@StationItem.progress.observe(this@StationItem, ProgramObserver(this))
    }

    override fun unbindView(binding: ItemStationBinding) {
        super.unbindView(binding)

        // The program section stays hidden until a later emission passes a non-null program to
        // showProgram.
        binding.hideProgress()
    }

    private fun ItemStationBinding.hideProgress() {
        programContainer.isVisible = false
    }

    private inner class ProgramObserver(
        private val binding: ItemStationBinding
    ) : Observer<EpgProgram?> {
        override fun onChanged(program: EpgProgram?) {
            binding.showProgram(program)
        }

        private fun ItemStationBinding.showProgram(program: EpgProgram?) {
            // The placeholder LiveData only ever holds null, so stations without an epgId always
            // end up here.
            if (program == null) {
                hideProgress()
                return
            }

            programContainer.isVisible = true
            // Here progress is the binding's view, not the outer LiveData, because the extension
            // receiver is the nearest implicit receiver.
            progress.progress = program.progressPercent
            programTitle.text = program.title
            startTime.text = formatDate(program.start, "HH:mm")
            stopTime.text = formatDate(program.stop, "HH:mm")
        }
    }
}
