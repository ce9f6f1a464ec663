package app.media

import garnorix.models.Vimedia

/**
 * The media found on one page, in the order they were found, each URL once.
 */
class MediaList {
    private val items = LinkedHashSet<Vimedia>()

    @Synchronized
    fun addAll(media: Collection<Vimedia>) {
        items.addAll(media)
    }

    @Synchronized
    fun toList(): List<Vimedia> = items.toList()
}
