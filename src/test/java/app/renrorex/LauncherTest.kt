package app.renrorex

import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.renrorex.activities.HelpActivity
import app.renrorex.drawer.ActivityDrawerItem
import app.renrorex.ui.SingleFragmentActivity
import app.renrorex.update.UpdateManager
import app.ui.base.IconTextFragment
import com.mikepenz.fastadapter.items.AbstractItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher and the parts of the home screen that build so far: the launcher is SplashActivity,
 * the bottom bar has its three tabs, the drawer's Help item opens HelpActivity, and with no Play
 * Store no update is reported (SplashActivity → MainActivity itself: HomeScreenTest).
 * The tabs' list base shows its message first, then, once its content is shown with no items,
 * its icon and text (found by the raw ids IconTextFragment uses). The drawer targets' base
 * SingleFragmentActivity opens with its fragment under a toolbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherTest {
    @Test
    fun launcherBottomTabsAndDrawerHelp() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals("app.renrorex.activities.SplashActivity", launch.component!!.className)

        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val menu: Menu = PopupMenu(help, help.window.decorView).menu
        MenuInflater(help).inflate(R.menu.main_bottom, menu)
        val tabs = (0 until menu.size()).map { menu.getItem(it).itemId }
        assertEquals(listOf(R.id.action_notifications, R.id.action_favorites, R.id.action_recordings), tabs)

        ActivityDrawerItem(help, HelpActivity::class).launch(help)
        assertEquals(HelpActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)

        var updateReady = false
        UpdateManager.updateListeners().add { updateReady = true }
        UpdateManager.checkForUpdate(help)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(updateReady)
    }

    @Test
    fun listBaseShowsMessageThenEmptyIconAndText() {
        val host = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val fragment = EmptyListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.iconResId = R.drawable.ic_favorites
        fragment.textResId = R.string.empty_stations
        assertEquals(host.getString(R.string.loading), fragment.statusView!!.text.toString())
        assertTrue(fragment.statusView!!.isShown)

        fragment.showContent(true, false)
        val view = fragment.requireView()
        assertFalse(fragment.statusView!!.isShown)
        assertTrue(view.findViewById<View>(R.id.empty_view).isShown)
        assertEquals(host.getString(R.string.empty_stations), view.findViewById<TextView>(2131363056).text.toString())
        assertTrue(fragment.iconView!!.drawable != null)
    }

    @Test
    fun singleFragmentActivityShowsItsFragment() {
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is EmptyListFragment)
        assertTrue(activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
    }
}

class EmptyListFragment : IconTextFragment<AbstractItem<RecyclerView.ViewHolder>>()

class ListActivity : SingleFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun createFragment() = EmptyListFragment()
}
