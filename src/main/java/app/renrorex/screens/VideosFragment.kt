/*
 * Lists saved video files from the secondary DAO. A comparable item list replaces the default
 * adapter list so the items stay sorted newest first. Each emission of the observed query replaces
 * all items, and the observer is active from onCreate to onDestroy. A click hands the video to the
 * intent launcher, and a long click or the more button opens the video menu.
 */
package app.renrorex.screens

import app.video.actions.IntentLauncher
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.renrorex.R
import app.ui.base.IconTextFragment
import clicks.ItemClicks
import app.database.AppDatabaseHolder
import app.favorites.VideoFile
import items.VideoItem
import app.renrorex.menu.VideoMenu
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.utils.ComparableItemListImpl
import app.renrorex.models.bases.BaseVideo.BaseVideoHelper.Companion.toVimedia
import java.util.Comparator

class VideosFragment : IconTextFragment<VideoItem>() {

    /**
     * Declared before repository, which is fine because both are lazy and repository is resolved
     * only when liveData is first read.
     */
    private val liveData by lazy { repository.observeAll() }

    private val repository by lazy {
        AppDatabaseHolder.getDatabase().getSecondaryDao()
    }

    private val videosObserver = Observer<List<VideoFile>> { list ->
        updateVideos(list)
        showContent(true)
    }

    override fun createItemAdapter(): ItemAdapter<VideoItem> {
        return ItemAdapter(ComparableItemListImpl(NEWEST_FIRST))
    }

    companion object {
        /**
         * Reverses the argument order so later dates sort first: with dates 5 and 9, comparing the
         * item dated 5 against the one dated 9 gives 9.compareTo(5), a positive value, so the item
         * dated 9 comes first.
         */
        private fun compareByDate(
            f1: VideoItem,
            f2: VideoItem
        ) = f2.video.date.compareTo(f1.video.date)

        private val NEWEST_FIRST: Comparator<VideoItem> = Comparator(::compareByDate)
    }

    private fun updateVideos(list: List<VideoFile>) {
        val adapter = itemAdapter ?: return
        val toAdd = list.map { VideoItem(it.toVideo()) }
        adapter.set(toAdd)
    }

    private fun showPopup(view: View, item: VideoItem) {
        VideoMenu(item.video, view).show()
    }

    override fun onItemClick(v: View, adapter: ItemAdapter<VideoItem>, item: VideoItem, position: Int): Boolean {
        // Returns false, leaving the click unhandled, when the fragment is no longer attached to
        // an activity.
        val activity = activity ?: return false
        val video = item.video
        IntentLauncher.instance.playOrPrompt(activity, video, video.toVimedia())
        return true
    }

    override fun onItemLongClick(
        v: View,
        adapter: ItemAdapter<VideoItem>,
        item: VideoItem,
        position: Int
    ): Boolean {
        showPopup(v, item)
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
        textResId = R.string.empty_videos
        // Needs the removeObserver in onDestroy, because an observer added this way stays active
        // whatever the lifecycle state.
        liveData.observeForever(videosObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        liveData.removeObserver(videosObserver)
    }
}
