package app.renrorex.settings

import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.renrorex.R
import app.renrorex.activities.PreferencesActivity
import app.settings3.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings opens from its activity and lists its preferences; choosing a theme recreates the screen in it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun settingsOf(activity: PreferencesActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment

    @Test
    fun settingsListAndThemeChange() {
        val controller = Robolectric.buildActivity(PreferencesActivity::class.java).setup()
        val settings = settingsOf(controller.get())
        listOf("theme", "language", "driveSave", "driveRestore", "driveClean", "deleteLists", "privacy", "about")
            .forEach { assertNotNull(it, settings.findPreference<Preference>(it)) }
        assertTrue(settings.listView.adapter!!.itemCount >= 8)

        // As the list dialog does: the listener first, then the value is saved.
        val theme = settings.findPreference<ListPreference>("theme")!!
        val before = controller.get()
        if (theme.callChangeListener("dark")) theme.value = "dark"
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val after = controller.get()
        assertNotSame(before, after)
        val night = after.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night)
        // AppCompat keeps its night mode and open screens app-wide: close this one and leave the
        // day mode a fresh app starts in for the next test.
        controller.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
