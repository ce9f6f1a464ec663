package app.renrorex.epg

import dao.EpgListDao
import dao.EpgRepository
import entities.EpgEntry
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * Fills the programme guide from a playlist's XMLTV URL (`url-tvg` / `epg`): fetches it (plain or
 * gzip), stores its programmes under the URL, records the fetch time in `epg_list`, and drops the
 * programmes that have ended. A guide fetched less than [maxAge] ago is not fetched again.
 * Blocking: call it off the main thread.
 */
class EpgLoader(
    private val lists: EpgListDao,
    private val programs: EpgRepository,
    private val maxAge: Long = DEFAULT_MAX_AGE,
) {
    /** Returns true when the guide was fetched and stored, false when the stored one is fresh. */
    fun load(url: String, now: Long = System.currentTimeMillis()): Boolean {
        val fetched = lists.findTimestamp(url)
        if (fetched != null && now - fetched in 0 until maxAge) return false
        val parsed = open(url).use { XmltvParser.parse(it, url) }
        // The list row first: programmes refer to it by key.
        lists.insert(EpgEntry(Date(now), url))
        programs.insertAll(*parsed.toTypedArray())
        programs.deleteBefore(now)
        return true
    }

    private fun open(url: String): InputStream {
        val connection = URL(url).openConnection()
        (connection as? HttpURLConnection)?.run {
            connectTimeout = TIMEOUT
            readTimeout = TIMEOUT
            if (responseCode !in 200..299) throw java.io.IOException("HTTP $responseCode for $url")
        }
        val input = BufferedInputStream(connection.getInputStream())
        // A .gz guide is recognised by its magic bytes rather than by its name or headers.
        input.mark(2)
        val gzip = input.read() == 0x1f && input.read() == 0x8b
        input.reset()
        return if (gzip) GZIPInputStream(input) else input
    }

    companion object {
        val DEFAULT_MAX_AGE = TimeUnit.HOURS.toMillis(12)
        private const val TIMEOUT = 30_000
    }
}
