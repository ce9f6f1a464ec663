package listing

import app.renrorex.models.Group
import app.renrorex.models.Station
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.models.interfaces.Item
import com.mikepenz.fastadapter.GenericItem
import items.GroupItem
import norsara.StationItem

/** The rows of a playlist screen: its groups first, then its stations. */
object PlaylistItems {

    fun create(playlist: IPlaylist): List<GenericItem> =
        (playlist.videos + playlist.folders).mapNotNull { fromItem(it as? Item ?: return@mapNotNull null) }

    /** The row for a group or a station; null for any other item. */
    fun fromItem(item: Item): GenericItem? {
        return when (item) {
            is Group -> return GroupItem(item)
            is Station -> return StationItem(item)
            else -> null
        }
    }
}
