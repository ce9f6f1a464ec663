package parsers

import app.renrorex.models.Playlists

/**
 * What an import produces from one source: its playlists, stored under the name it is given.
 */
interface TextTarget {
    val playlists: Playlists

    fun setName(name: String)
}
