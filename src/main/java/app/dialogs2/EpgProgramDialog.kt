package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.renrorex.epg.models.EpgProgram
import ui.binding.EpgProgramBinding
import common.R
import di.AppGraph
import extensions.format
import fragmentargs.argumentOrNull
import dao.EpgRepository
import com.afollestad.materialdialogs.customview.customView

/**
 * Shows information about an EPG program.
 *
 * @see EpgProgram
 */
class EpgProgramDialog : DialogFragment() {
    private val binding by lazy {
        EpgProgramBinding.inflate(layoutInflater)
    }

    // Repository to build the live data object.
    private val repository: EpgRepository by lazy {
        AppGraph.get().epgRepository()
    }

    /**
     * Resolution order: an explicit program wins, then a repository lookup by epgId; with neither,
     * the data holds null and the dialog shows the not-found text.
     */
    private val programData: LiveData<EpgProgram?> by lazy {
        epgProgram?.let {
            // If the program has been set, then the live data wraps the program.
            MutableLiveData(it)
        } ?: run {
            // If the program has not been set, then the epgId must be present to search the program.
            epgId?.let { repository.findAt(it, System.currentTimeMillis()) } ?: run {
                // Return a pre-built live data object, since there is nothing to load.
                MutableLiveData(null)
            }
        }
    }

    // The program to show details from.
    // If it is not set, the epgId must be present to search the program.
    internal var epgProgram: EpgProgram? by argumentOrNull()

    internal var epgId by argumentOrNull<String?>()

    /**
     * Observing with the fragment as owner means updates stop once the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Update the dialog whenever the program is loaded.
        programData.observe(this, ::onProgramLoaded)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Build the dialog.
        return com.afollestad.materialdialogs.MaterialDialog(requireContext()).customView(
            view = binding.root,
            horizontalPadding = true,
        )
    }

    /**
     * Ignores updates until the dialog exists and is the expected type.
     */
    private fun onProgramLoaded(program: EpgProgram?) {
        val bind = binding
        val dialog = dialog as? com.afollestad.materialdialogs.MaterialDialog ?: return

        // A null program keeps the details layout hidden and only shows the not-found message.
        if (program == null) {
            bind.labelTwo.setText(R.string.program_not_found)
            return
        }

        // Update title.
        dialog.title(text = program.title)
        // Show programme details.
        bind.innerLayout.setVisibility(View.VISIBLE)
        bind.labelOne.text = program.categories.joinToString(", ")
        bind.labelTwo.text = program.description
        // Example: a start of 14:05 on 3 March 2024 renders as "03 March 2024 - 14:05".
        bind.labelThree.text = program.start.format("dd MMMM yyyy - HH:mm")
        bind.labelFour.text = program.stop.format("dd MMMM yyyy - HH:mm")
    }

    companion object {
        /**
         * Constructs a fragment using [program].
         * The dialog will use the passed program to render the UI.
         */
        fun newInstanceWithProgram(program: EpgProgram?) =
            EpgProgramDialog().also {
                it.epgProgram = program
            }

        /**
         * Constructs a fragment using [epgId]. The program is loaded through the repository.
         */
        fun newInstanceWithEpgId(epgId: String?) =
            EpgProgramDialog().also {
                it.epgId = epgId
            }
    }
}
