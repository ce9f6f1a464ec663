package app.settings;

/** The proximity column group of an expand row (columns proximity*). */
public final class AppSettings {
    public final boolean enabled;
    public final long margin;
    public final boolean visible;
    public final int width;
    public final long height;
    public final boolean expanded;
    public final boolean landscape;

    public AppSettings(boolean enabled, long margin, boolean visible, int width, long height, boolean expanded, boolean landscape) {
        this.enabled = enabled;
        this.margin = margin;
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.expanded = expanded;
        this.landscape = landscape;
    }
}
