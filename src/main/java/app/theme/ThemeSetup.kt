package app.theme

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import theme.ThemeHelper
import theme.ThemeMode

/**
 * Applies the saved theme (light, dark or the system's) as the app-wide night mode, before any
 * activity is created.
 */
object ThemeSetup {
    fun install(app: Application) {
        val nightMode = when (ThemeHelper.currentTheme) {
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
