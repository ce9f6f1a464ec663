/*
 * Edits options for one inset-type mask fixed at construction. Each add or remove encodes six
 * booleans with FlagEncoder and replaces flags with the builder's result. ConfigBuilder reads the
 * result back through getFlags after the caller's block has run.
 */
package ui.insets;

/**
 * A builder to configure flags for a specific inset type.
 */
public final class TypeOptionsBuilder {
    /**
     * This is the inset-type mask that every update applies to, and it never changes after
     * construction.
     */
    private final int type;
    private TextTarget.Builder flags;

    public TypeOptionsBuilder(int type, TextTarget.Builder flags) {
        this.type = type;
        this.flags = flags;
    }

    public final TextTarget.Builder getFlags() {
        return this.flags;
    }

    public final void updateFlags(boolean top, boolean bottom, boolean sides, boolean start, boolean end, boolean safety) {
        final int encoded = FlagEncoder.encodeFlags(top, bottom, sides, start, end, safety);
        // flags is replaced by the value add returns, so getFlags must be read after all updates.
        this.flags = this.flags.add(this.type, encoded);
    }

    public static void updateFlagsWithDefaults(TypeOptionsBuilder builder, boolean top, boolean bottom, boolean sides, boolean start, boolean end, boolean safety, int bitmask, Object obj) {
        // Bits 1 through 32 of bitmask each force one argument false, in parameter order. Bitmask
        // 0 passes every value through unchanged.
        if ((bitmask & 1) != 0) top = false;
        if ((bitmask & 2) != 0) bottom = false;
        if ((bitmask & 4) != 0) sides = false;
        if ((bitmask & 8) != 0) start = false;
        if ((bitmask & 16) != 0) end = false;
        if ((bitmask & 32) != 0) safety = false;
        builder.updateFlags(top, bottom, sides, start, end, safety);
    }

    public final void disableDefaults() {
        // With the last two arguments true, FlagEncoder sets all four bits, so this adds 15 for
        // the type.
        updateFlags(false, false, false, false, true, true);
    }

    public final void removeFlags(boolean top, boolean bottom, boolean sides, boolean start, boolean end, boolean safety) {
        final int encoded = FlagEncoder.encodeFlags(top, bottom, sides, start, end, safety);
        this.flags = this.flags.remove(this.type, encoded);
    }

    public static void removeFlagsWithDefaults(TypeOptionsBuilder builder, boolean top, boolean bottom, boolean sides, boolean start, boolean end, boolean safety, int bitmask, Object obj) {
        if ((bitmask & 1) != 0) top = false;
        if ((bitmask & 2) != 0) bottom = false;
        if ((bitmask & 4) != 0) sides = false;
        if ((bitmask & 8) != 0) start = false;
        if ((bitmask & 16) != 0) end = false;
        if ((bitmask & 32) != 0) safety = false;
        builder.removeFlags(top, bottom, sides, start, end, safety);
    }

    public final void removeAll() {
        // Removes all four bits (15) for this type, using the same encoding as disableDefaults.
        removeFlags(false, false, false, false, true, true);
    }
}
