/*
 * Builds the main settings screen from several preference XML files, adding the dynamic color
 * section only when the device supports it, and listens for theme and language changes. A theme
 * change posts THEME_CHANGED only when ThemeHelper reports a real change, and a language change
 * sets the app-wide locale through AppCompatDelegate. Drive entries open a warning dialog that
 * runs the matching DriveActions item. Other taps clear cached lists or push the privacy screen
 * onto the back stack.
 */
package app.settings3

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.renrorex.R
import app.dialogs.CacheCleaner
import app.dialogs.DialogBuilder
import app.renrorex.drive.items.DriveItem
import app.ui.base.PreferenceFragmentBase
import backup.DriveActions
import colors.DynamicColor
import events.Event
import events.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import privacy.PrivacyFragment
import theme.ThemeHelper

/**
 * A [PreferenceFragmentBase] subclass.
 */
open class SettingsFragment : PreferenceFragmentBase() {

    private fun applyTheme(newValue: String) {
        // Picking the theme already in use posts nothing, so listeners are not woken for no
        // change.
        if (ThemeHelper.isThemeChanged(newValue)) {
            EventBus.post(Event.THEME_CHANGED)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Resources are added in list order, which fixes the order of the sections on screen.
        for (resource in getPreferenceResources()) {
            addPreferencesFromResource(resource)
        }
        registerPreferenceListeners(R.string.key_theme, R.string.key_language)
    }

    private fun getPreferenceResources(): List<Int> {
        val resources = ArrayList<Int>()
        resources.add(R.xml.theme)
        if (isDynamicColorSupported()) {
            resources.add(R.xml.dynamic_color)
        }
        resources.add(R.xml.language)
        resources.add(R.xml.drive)
        resources.add(R.xml.privacy_policy)
        return resources
    }

    private fun isDynamicColorSupported(): Boolean {
        // With no context yet this returns false, so the dynamic color section is left out.
        return context?.let { context ->
            DynamicColor.instance.isSupported(context)
        } ?: false
    }

    override fun onPreferenceChange(
        preference: Preference,
        key: String,
        newValue: Any?
    ): Boolean {
        // True accepts the new value; keys not handled here go to the base class.
        return when (key) {
            "theme" -> {
                applyTheme(newValue as String)
                true
            }
            "language" -> {
                // The system value clears the app's own language.
                val tags = (newValue as String).takeUnless { it == "system" }.orEmpty()
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tags))
                true
            }
            else -> super.onPreferenceChange(preference, key, newValue)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference, key: String): Boolean {
        return when (key) {
            "deleteLists" -> {
                clearAllLists()
                true
            }
            "driveSave" -> {
                showDriveDialog(R.string.drive_save, DriveItem.first)
                true
            }
            "driveClean" -> {
                showDriveDialog(R.string.drive_clean, DriveItem.second)
                true
            }

            "driveRestore" -> {
                showDriveDialog(R.string.drive_restore, DriveItem.third)
                true
            }

            "privacy" -> {
                showPrivacyFragment()
                true
            }

            else -> super.onPreferenceTreeClick(preference, key)
        }
    }

    private fun showPrivacyFragment(): Job {
        // Running in lifecycleScope cancels the pending transaction if the fragment's lifecycle
        // ends first, and the activity check skips it when detached.
        return lifecycleScope.launch {
            if (activity != null) {
                val newFragment = PrivacyFragment()
                val transaction = parentFragmentManager.beginTransaction()

                // Shows the privacy screen in the main content container
                transaction.add(R.id.fragment_container, newFragment)
                // The back stack entry lets Back remove the privacy screen and return to the
                // settings.
                transaction.addToBackStack(null)

                transaction.commit()
            }
        }
    }

    private fun showDriveDialog(title: Int, item: DriveItem) {
        // The dialog needs an activity; with none attached nothing is shown.
        val c = activity ?: return
        DialogBuilder.buildDialog(
            c,
            R.string.drive_warning,
            positiveText = title
        ) {
            // The block given to the dialog runs the selected drive item with the activity as
            // context.
            DriveActions.instance.run(c, item)
        }
    }

    private fun clearAllLists() {
        // Does nothing when the fragment has no context.
        context?.let { CacheCleaner.clearCache(it) }
    }
}
