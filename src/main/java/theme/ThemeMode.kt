package theme

/**
 * The theme a saved theme preference resolves to (see ThemeHelper.resolveTheme).
 */
enum class ThemeMode { LIGHT, DARK }
