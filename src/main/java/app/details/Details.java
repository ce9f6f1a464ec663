package app.details;

/** The nested column group of an expand row (columns nested*). */
public final class Details {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final String description;

    public Details(boolean enabled, String title, String subtitle, String description) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }
}
