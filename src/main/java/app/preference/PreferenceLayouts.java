/*
 * Two fixed integer layout identifiers exposed as constants for other code.
 */
package app.preference;

public abstract class PreferenceLayouts {
    public static final int categoryLayout = 2131558462;

    public static final int categoryWidgetLayout = 2131558463;
}
