package app.theme

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import events.Event
import events.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.ThemeHelper
import theme.ThemeMode

/**
 * Applies the saved theme (light, dark or the system's) as the app-wide night mode, before any
 * activity is created, and again when the settings change it.
 */
object ThemeSetup {
    fun install(app: Application) {
        applyTheme()
        EventBus.register(this)
    }

    private fun applyTheme() {
        val nightMode = when (ThemeHelper.currentTheme) {
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /**
     * The settings post the change before the new value is saved, so it is applied from the main
     * queue, after the save; AppCompat then recreates the open screens with the chosen theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: Event) {
        if (event == Event.THEME_CHANGED) applyTheme()
    }
}
