package theme

import android.content.res.Configuration
import app.renrorex.R
import app.renrorex.common.CommonApplication
import app.settings2.PrefsStore

/**
 * Helper for theme resolution (system/light/dark).
 */
object ThemeHelper {

    val currentTheme: ThemeMode get() = resolveTheme(savedTheme)

    val savedTheme: String get() = PrefsStore.getStringRes(R.string.pref_theme, null) ?: "system"

    /**
     * Resolve theme from saved preference value.
     */
    fun resolveTheme(savedValue: String): ThemeMode {
        // Any value other than "dark" or "light", including the default, follows the system night
        // mode.
        return when (savedValue) {
            "dark" -> ThemeMode.DARK
            "light" -> ThemeMode.LIGHT
            else -> if (isSystemDark()) ThemeMode.DARK else ThemeMode.LIGHT
        }
    }



    /**
     * Check if current system is in dark mode.
     */
    fun isSystemDark(): Boolean {
        // Masks uiMode down to its night bits before comparing, since other bits carry the UI
        // type.
        return CommonApplication.appInstance.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Check whether the resolved theme differs from what it would be with a new saved value.
     */
    fun isThemeChanged(newSavedValue: String): Boolean {
        // Compares resolved modes, not strings, so switching between the system value and the
        // matching explicit mode counts as no change.
        return currentTheme != resolveTheme(newSavedValue)
    }
}
