/*
 * Defines a named playlist item with an optional URL and description plus lists of videos and
 * folders, and adds companion checks built on those fields; each string check treats null and
 * empty alike.
 */
package app.renrorex.models.interfaces

interface IPlaylist : Item {

    val url: String?

    val description: String?

    val videos: List<*>

    val folders: List<*>

    /**
     * An empty name yields null, so this default matches nameOrNull unless an implementer
     * overrides displayName.
     */
    val displayName: String? get() = name?.takeIf { it.isNotEmpty() }

    abstract class IPlaylistHelper {

        companion object {
            val IPlaylist.nameOrNull: String?
                get() = name?.takeIf { it.length > 0 }

            fun IPlaylist.hasDescription(): Boolean {
                return description.isNullOrEmpty().not()
            }

            fun IPlaylist.hasItems(): Boolean {
                // True when either list has at least one entry, whatever the element types are.
                return videos.isNotEmpty() || folders.isNotEmpty()
            }

            fun IPlaylist.hasUrl(): Boolean {
                return url.isNullOrEmpty().not()
            }

            val IPlaylist.normalizedName: String?
                get() = Item.ItemHelper.getNormalizedName(this)

            fun IPlaylist.hasDisplayName(): Boolean {
                return displayName.isNullOrEmpty().not()
            }
        }
    }
}
