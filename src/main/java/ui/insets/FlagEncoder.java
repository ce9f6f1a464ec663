/*
 * Packs six side flags into a 4-bit mask, where two of the inputs each set two bits.
 */
package ui.insets;

/**
 * Utility to encode multiple boolean flags into a single integer.
 */
public abstract class FlagEncoder {
    public static final int encodeFlags(boolean missingTop, boolean invalid, boolean desktop, boolean runtime, boolean initial, boolean parsed) {
        // initial sets bits 1 and 4, and parsed sets bits 2 and 8. So encodeFlags(false, false,
        // false, false, true, true) gives 15, and initial alone gives 5.
        final int top = (missingTop || initial) ? 1 : 0;
        final int bottom = invalid || parsed ? 2 : 0;
        final int sides = desktop || initial ? 4 : 0;
        final int start = runtime || parsed ? 8 : 0;
        return top | bottom | sides | start;
    }

    public static int encodeFlagsWithDefaults(boolean top, boolean bottom, boolean start, boolean end, boolean initial, boolean paddingStart, int mask, Object obj) {
        // A set bit in mask forces the matching argument false. For example, mask 48 clears
        // initial and paddingStart, leaving only the first four arguments to decide the result.
        boolean actualTop = (mask & 1) != 0 ? false : top;
        boolean actualBottom = (mask & 2) != 0 ? false : bottom;
        boolean actualStart = (mask & 4) != 0 ? false : start;
        boolean actualEnd = (mask & 8) != 0 ? false : end;
        boolean actualInitial = (mask & 16) != 0 ? false : initial;
        boolean actualPaddingStart = (mask & 32) != 0 ? false : paddingStart;
        return encodeFlags(actualTop, actualBottom, actualStart, actualEnd, actualInitial, actualPaddingStart);
    }
}
