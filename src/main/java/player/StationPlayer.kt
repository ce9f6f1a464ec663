package player

import androidx.fragment.app.Fragment
import app.dialog3.StationDialogFragment
import app.renrorex.models.Station
import lg.FragmentNavigationKt

/**
 * Plays a station picked from a list: its media are resolved behind a loading dialog, which then
 * offers what to do with them.
 */
object StationPlayer {
    fun play(station: Station, fragment: Fragment) {
        FragmentNavigationKt.showFragment(StationDialogFragment.newInstance(station), fragment)
    }
}
