/*
 * Shows the recorder service's current recordings as a list that is rebuilt from scratch on each
 * tick of a ticker flow. The flow is started in onCreate and tied to the fragment's
 * lifecycleScope. A long click or an item's more button opens a share menu for that recording. The
 * options menu offers two actions, and each asks for confirmation in a dialog first. The service
 * is looked up fresh on each read, so a service that starts or stops later is picked up on the
 * next tick.
 */
package app.renrorex.screens

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.renrorex.R
import app.renrorex.services.RecorderService
import app.ui.base.IconTextFragment
import clicks.ItemClicks
import app.dialogs.DialogBuilder
import ui.showToast
import flows.ticker
import items.RecordingItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.media.control.FavoritesManager
import app.renrorex.menu.ShareMenu
import app.recording.Recorder
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.adapters.ItemAdapter

class RecordingsFragment : IconTextFragment<RecordingItem>() {

    /**
     * Read again on every access rather than cached, so the value always follows the service's
     * current instance, or null when there is none.
     */
    private val recorderService get() = RecorderService.serviceInstance

    // Empty when no recorder service is available.
    private val recordings: Collection<Recorder>
        get() {
            return recorderService?.output ?: emptyList()
        }

    private fun confirmDeleteAll() {
        val context: Context = context ?: return
        // Returns without any message when the list is empty or the adapter is missing, so no
        // dialog opens.
        if ((itemAdapter?.adapterItemCount ?: 0) == 0) return
        DialogBuilder.buildDialog(context, R.string.menu_deleteAllRecordings, callback = {
            FavoritesManager.deleteAll(context)
        })
    }

    private fun updateRecordings(list: Collection<Recorder>) {
        val toAdd = list.map(::RecordingItem)
        // Replaces every item each time, so a recording that leaves the service output disappears
        // on the next tick.
        itemAdapter?.set(toAdd, true, IAdapterNotifier.DEFAULT)
        showContent(true, true)
    }

    private fun showPopup(view: View, item: RecordingItem) {
        ShareMenu(item.recorder, view).show()
    }

    private fun confirmPurgeAll() {
        val context: Context = context ?: return
        // Unlike delete-all, an empty list here shows the no-recordings toast instead of returning
        // silently.
        if ((itemAdapter?.adapterItemCount ?: 0) == 0) {
            context.showToast(R.string.status_noRecordings)
        } else {
            DialogBuilder.buildDialog(context, R.string.menu_purgeRecordings, callback = {
                FavoritesManager.stopRecording(context)
            })
        }
    }

    override fun onItemLongClick(
        v: View,
        adapter: ItemAdapter<RecordingItem>,
        item: RecordingItem,
        position: Int
    ): Boolean {
        showPopup(v, item)
        // Returning true consumes the long click, so no plain click handling follows it.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fastAdapter?.let {
            ItemClicks.bind(it, R.id.itemMore) { view, _, _, item ->
                showPopup(view, item)
            }
        }

        iconResId = R.drawable.ic_recordings
        textResId = R.string.status_noRecordings
        setHasOptionsMenu(true)

        // Reloads the recordings from the service on every tick.
        ticker(100L)
            .map { recordings }
            .onEach { updateRecordings(it) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_recordings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_deleteAll -> {
                confirmDeleteAll()
                true
            }
            R.id.action_purgeAll -> {
                confirmPurgeAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Set on each resume, so this title replaces whatever title the previous screen left in the
     * shared action bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.title_recordings)
    }
}
