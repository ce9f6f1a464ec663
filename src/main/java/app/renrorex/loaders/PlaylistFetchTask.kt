package app.renrorex.loaders

import android.content.Context
import android.net.Uri
import app.network2.HttpClient
import app.renrorex.models.Playlist
import app.renrorex.repository.PlaylistRepository
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the playlist at [url] and parses it (M3U or W3U, by the URL's file name or content).
 * Runs blocking: callers run it off the main thread. A missing URL or a failed download throws.
 */
class PlaylistFetchTask(private val context: Context, private val url: String?) {

    fun execute(): Playlist {
        val source = requireNotNull(url) { "no playlist URL" }
        val request = Request.Builder().url(source).build()
        HttpClient(null).client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $source")
            val name = Uri.parse(source).lastPathSegment.orEmpty()
            // Parsed in full (groups and stations): the list is shown, not only its header.
            val playlist = PlaylistRepository.parse(File(name), response.body!!.byteStream(), true)
            playlist.url = source
            return playlist
        }
    }
}
