package core

import garnorix.models.ExtractResult

/**
 * Finds the player setups of one kind ([T]) in a page's HTML and turns each into media.
 */
abstract class HostExtractor<T> {
    abstract fun parseSources(html: String): Sequence<T>

    abstract fun extractFrom(referer: String, source: T): ExtractResult

    /**
     * The media of every source in [html] of the page at [referer]; a source that fails is skipped.
     */
    fun extract(referer: String, html: String): ExtractResult {
        val result = ExtractResult()
        for (source in parseSources(html)) {
            try {
                result.items.addAll(extractFrom(referer, source).items)
            } catch (e: Exception) {
                continue
            }
        }
        return result
    }
}
