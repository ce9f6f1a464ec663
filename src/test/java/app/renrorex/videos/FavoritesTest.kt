package app.renrorex.videos

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.renrorex.R
import app.renrorex.menu.ItemDeleteMenu
import app.renrorex.menu.StationMenu
import app.renrorex.models.Station
import app.renrorex.screens.StationsFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J11: a station added from its menu shows in the favourites tab, and its delete (after the confirm) removes it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aStationAddedFromItsMenuIsListedAndDeletedAfterItsConfirm() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val tab = StationsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        StationMenu(tab, Station(name = "News One", url = "http://127.0.0.1:9/news"), tab.requireView())
            .menu.performIdentifierAction(R.id.item_menu_toggle_favorite, 0)
        idleUntil { tab.itemAdapter?.adapterItemCount == 1 }
        val row = tab.itemAdapter!!.adapterItems.single()
        assertEquals("News One", row.station.name)

        ItemDeleteMenu(row.favorite!!, tab.requireView()).menu.performIdentifierAction(R.id.item_menu_delete, 0)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { tab.itemAdapter?.adapterItemCount == 0 }
    }
}
