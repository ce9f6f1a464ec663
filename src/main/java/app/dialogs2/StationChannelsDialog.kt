package app.dialogs2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog2.ItemDialog
import app.renrorex.models.Station
import app.video.actions.IntentLauncher
import common.R
import extensions.showDialog
import extensions.showToast
import fragmentargs.argument
import items.VimediaItem
import util.ClipboardUtils
import garnorix.models.Vimedia

/**
 * Prompts the user to choose the correct channel.
 */
class StationChannelsDialog : ItemDialog<VimediaItem>() {
    internal var list by argument<ArrayList<Vimedia>>()
    internal var station by argument<Station?>()

    override fun getDialogBehavior(): com.afollestad.materialdialogs.DialogBehavior {
        return com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): com.afollestad.materialdialogs.MaterialDialog {
        return super.onCreateDialog(savedInstanceState)
            .title(
                res = R.string.select_media
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show dialog items.
        addItems(buildItems())
    }

    /**
     * The index passed with each item keeps the order of the given list.
     */
    private fun buildItems() = list.mapIndexed { index, item ->
        VimediaItem(item, index)
    }

    /**
     * The dialog closes even when there is no activity to play in.
     */
    override fun onClick(
        v: View,
        adapter: com.mikepenz.fastadapter.IAdapter<*>,
        item: com.mikepenz.fastadapter.IItem<*>,
        position: Int
    ): Boolean {
        // Play received item.
        activity?.let {
            IntentLauncher.instance.playOrPrompt(it, station, (item as VimediaItem).getMedia())
        }
        dismissAllowingStateLoss()
        return true
    }

    /**
     * Returns false without a context so the long click is not consumed.
     */
    override fun onLongClick(
        v: View,
        adapter: com.mikepenz.fastadapter.IAdapter<*>,
        item: com.mikepenz.fastadapter.IItem<*>,
        position: Int
    ): Boolean {
        val context = this.context ?: return false
        // Save url to clipboard. The user can paste it in any app.
        ClipboardUtils.instance.copyText(context, "URL", (item as VimediaItem).getMedia().url)
        // Show a message.
        showToast(this, R.string.url_copied)
        return true
    }

    companion object {
        /**
         * Creates a new instance of [StationChannelsDialog].
         *
         * @param station Station to check for options.
         * @param list Media Content to show inside list. Order matter.
         */
        fun newInstance(
            station: Station?,
            list: List<Vimedia>
        ): StationChannelsDialog =
            StationChannelsDialog().also {
                // Copied into an ArrayList so the argument holds its own list.
                it.list = ArrayList(list)
                it.station = station
            }

        fun show(fm: FragmentActivity, station: Station?, list: List<Vimedia>) =
            showDialog(newInstance(station, list), fm)

        /**
         * If it has multiple items, prompts the user to choose what content watch.
         * If only has one item, plays it immediately.
         */
        fun showOrPlay(fm: FragmentActivity, station: Station?, list: List<Vimedia>) {
            if (list.isEmpty()) {
                return
            }
            if (list.size == 1) {
                val media = list.first()
                // Play the only media directly.
                IntentLauncher.instance.playOrPrompt(fm, station, media)
            } else {
                show(fm, station, list)
            }
        }
    }
}
