package app.renrorex

import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.PopupMenu
import app.renrorex.activities.HelpActivity
import app.renrorex.drawer.ActivityDrawerItem
import app.renrorex.update.UpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Store no update is reported. (SplashActivity → MainActivity itself does not build yet.)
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
}
