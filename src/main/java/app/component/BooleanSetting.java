/*
 * Immutable wrapper around one boolean, with equality and hash based only on that flag.
 */
package app.component;

public final class BooleanSetting {
    public final boolean enabled;

    /**
     * A null Boolean becomes true, so a missing value counts as enabled.
     */
    public BooleanSetting(Boolean bool) {
        this(bool != null ? bool.booleanValue() : true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanSetting)) {
            return false;
        }
        return this.enabled == ((BooleanSetting) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 when enabled and 0 otherwise.
        int value = this.enabled ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        // Inherits Object's form, so the output does not show the flag.
        return super.toString();
    }

    public BooleanSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
