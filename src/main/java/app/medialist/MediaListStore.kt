package app.medialist

import app.media.MediaList

/**
 * The media lists of the pages a web view showed, by page URL (the media's referer).
 */
class MediaListStore {
    private val lists = mutableMapOf<String, MediaList>()

    /** The list for [referer], made on first use; null without a referer. */
    @Synchronized
    fun getList(referer: String?): MediaList? {
        referer ?: return null
        return lists.getOrPut(referer) { MediaList() }
    }

    @Synchronized
    fun clear() = lists.clear()
}
