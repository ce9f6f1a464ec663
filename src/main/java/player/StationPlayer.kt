package player

import androidx.fragment.app.Fragment
import app.dialog3.StationDialogFragment
import app.renrorex.filter.VideoFilters
import app.renrorex.models.Station
import app.video.actions.IntentLauncher
import lg.FragmentNavigationKt

/**
 * Plays a station picked from a list: its media are resolved behind a loading dialog, which then
 * offers what to do with them. A station whose page is blocked for the players (marked `embed`)
 * is not resolved, since the loader drops blocked media: its page goes to the actions as it is,
 * which offer the in-page player.
 */
object StationPlayer {
    fun play(station: Station, fragment: Fragment) {
        if (VideoFilters.isBlocked(station, station.url)) {
            IntentLauncher.instance.playOrPrompt(fragment.requireActivity(), station, station.toVimedia())
            return
        }
        FragmentNavigationKt.showFragment(StationDialogFragment.newInstance(station), fragment)
    }
}
