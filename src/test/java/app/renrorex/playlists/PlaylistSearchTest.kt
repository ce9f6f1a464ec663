package app.renrorex.playlists

import android.os.Looper
import app.renrorex.models.Group
import app.renrorex.models.Playlist
import app.renrorex.models.Station
import app.renrorex.viewmodels.PlaylistTracksViewModel
import app.renrorex.viewmodels.PlaylistTracksViewModel.TrackListState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J4 search: the playlist's view model finds stations by name in the root and inside groups. */
@RunWith(RobolectricTestRunner::class)
class PlaylistSearchTest {
    private val playlist = Playlist(
        name = "Mine",
        stations = mutableListOf(Station(name = "Sky News"), Station(name = "Arte")),
        groups = mutableListOf(Group(name = "Sport", stations = listOf(Station(name = "Sky Sports"), Station(name = "Eurosport")))),
    )

    private fun search(query: String): List<String?> {
        val model = PlaylistTracksViewModel()
        model.loadTracks(playlist, query)
        val end = System.currentTimeMillis() + 5000
        while (model.state.value !is TrackListState.Loaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (model.state.value as TrackListState.Loaded).tracks.map { it.name }
    }

    @Test
    fun findsStationsByNameInGroupsToo() {
        assertEquals(listOf("Sky News", "Sky Sports"), search("sky"))
        assertEquals(emptyList<String?>(), search("cnn"))
    }
}
