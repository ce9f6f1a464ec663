package app.epg.ui

import android.os.Bundle
import android.view.View
import fragmentargs.argument
import app.dialogs2.EpgProgramDialog
import app.renrorex.epg.models.EpgProgram
import extensions.showDialog
import app.items.EpgProgramItem
import app.ui.base.BaseRecyclerFragment

/**
 * Fragment that displays a list of EPG programs
 */
class ProgramListFragment : BaseRecyclerFragment<EpgProgramItem>() {
    /** Program list stored as fragment argument */
    internal var list by argument<List<EpgProgram>>()

    /** Initializes fragment with program list from arguments */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument list is mapped once at creation; an empty list simply shows an empty list.
        val items = list.map { EpgProgramItem(it) }
        itemAdapter?.set(items)
        // The content is shown right after the items are set, so no loading state appears.
        showContent(true, false)
    }

    /** Handles click on program item and shows a dialog for the program */
    override fun onClick(v: View, adapter: com.mikepenz.fastadapter.IAdapter<*>, item: com.mikepenz.fastadapter.IItem<*>, position: Int): Boolean {
        // Returning true marks the click as consumed.
        EpgProgramDialog.newInstanceWithProgram((item as EpgProgramItem).program).showDialog(this)
        return true
    }
}
