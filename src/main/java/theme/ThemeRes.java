package theme;

/**
 * Theme attributes that the app's helpers resolve against the current theme.
 */
public final class ThemeRes {
    /** The toolbar colour: the theme's primary colour. */
    public static final int toolbarColor = androidx.appcompat.R.attr.colorPrimary;

    private ThemeRes() {
    }
}
