package app.renrorex.themes

import app.renrorex.R

/**
 * The app's themes; only the default one is defined.
 */
enum class AppTheme(private val style: Int) {
    DEFAULT(R.style.AppTheme);

    fun styleRes() = style
}

object ThemeManager {
    fun selectedTheme() = AppTheme.DEFAULT
}
