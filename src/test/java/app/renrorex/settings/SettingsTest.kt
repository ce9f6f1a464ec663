package app.renrorex.settings

import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.renrorex.R
import app.license.InfoItem
import app.renrorex.activities.PreferencesActivity
import app.renrorex.screens.XmlMenuFragment
import app.settings3.AboutFragment
import app.settings3.SettingsFragment
import app.sources2.DataSources
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings opens from its activity and lists its preferences; choosing a theme recreates the screen in
 * it; deleting the cached lists asks first and deletes only the list files; About shows the
 * version and opens the licenses parsed from their XML.
 */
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun languageApplies() {
        val controller = Robolectric.buildActivity(PreferencesActivity::class.java).setup()
        val language = settingsOf(controller.get()).findPreference<ListPreference>("language")!!
        if (language.callChangeListener("en")) language.value = "en"
        idle()
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        controller.pause().stop().destroy()
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun deleteListsAsksThenDeletesTheLists() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        val dir = DataSources.lists.directory()
        val lists = listOf(File(dir, "news.m3u"), File(dir, "tv.w3u")).onEach { it.writeText("#EXTM3U") }
        val other = File(dir, "notes.txt").apply { writeText("keep") }

        settingsOf(activity).findPreference<Preference>("deleteLists")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(lists.all { it.exists() })
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertFalse(lists.any { it.exists() })
        assertTrue(other.exists())
    }

    @Test
    fun aboutShowsVersionAndLicenses() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        settingsOf(activity).findPreference<Preference>("about")!!.performClick()
        idle()
        val about = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutFragment
        assertEquals("Version 1.6.2", about.findPreference<Preference>("version")!!.title)

        about.findPreference<Preference>("licenses")!!.performClick()
        idle()
        val licenses = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as XmlMenuFragment
        val items = licenses.itemAdapter!!.adapterItems
        assertEquals(13, items.size)
        assertTrue(items.first() is InfoItem)
    }
}
