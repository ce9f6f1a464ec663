/*
 * Turns a set of booleans into a WindowInsetsCompat.Type mask for ConfigBuilder. A second variant
 * takes a bitmask that forces chosen arguments off before encoding.
 */
package ui.insets;

import androidx.core.view.WindowInsetsCompat;

public abstract class InsetTypeFlags {
    /**
     * Each true argument ORs in one type bit from WindowInsetsCompat.Type. Because OR does not depend on order,
     * mandatorySystemGestures being checked last changes nothing. All false returns 0, which
     * ConfigBuilder.configure rejects.
     */
    public static final int encodeInsetTypes(boolean ime, boolean navigationBars, boolean statusBars, boolean systemGestures, boolean mandatorySystemGestures, boolean displayCutouts, boolean captionBar, boolean tappableElement) {
        int flags = 0;
        if (ime) flags |= WindowInsetsCompat.Type.ime();
        if (navigationBars) flags |= WindowInsetsCompat.Type.navigationBars();
        if (statusBars) flags |= WindowInsetsCompat.Type.statusBars();
        if (systemGestures) flags |= WindowInsetsCompat.Type.systemGestures();
        if (displayCutouts) flags |= WindowInsetsCompat.Type.displayCutout();
        if (captionBar) flags |= WindowInsetsCompat.Type.captionBar();
        if (tappableElement) flags |= WindowInsetsCompat.Type.tappableElement();
        if (mandatorySystemGestures) flags |= WindowInsetsCompat.Type.mandatorySystemGestures();
        return flags;
    }

    public static int encodeInsetTypesWithDefaults(boolean statusBars, boolean navigationBars, boolean ime, boolean systemGestures, boolean discreteTicks, boolean displayCutouts, boolean captionBar, boolean mandatorySystemGestures, int bitmask, Object obj) {
        // Bit 1 of bitmask clears the first argument, bit 2 the second, and so on up to bit 128
        // for the eighth. For example, bitmask 5 forces the first and third off.
        boolean hasStatusBars = (bitmask & 1) != 0 ? false : statusBars;
        boolean hasNavigationBars = (bitmask & 2) != 0 ? false : navigationBars;
        boolean hasIme = (bitmask & 4) != 0 ? false : ime;
        boolean hasSystemGestures = (bitmask & 8) != 0 ? false : systemGestures;
        boolean hasDiscreteTicks = (bitmask & 16) != 0 ? false : discreteTicks;
        boolean hasDisplayCutouts = (bitmask & 32) != 0 ? false : displayCutouts;
        boolean hasCaptionBar = (bitmask & 64) != 0 ? false : captionBar;
        boolean hasMandatorySystemGestures = (bitmask & 128) != 0 ? false : mandatorySystemGestures;

        // Values are forwarded by position, not by name. statusBars fills the ime slot of
        // encodeInsetTypes, ime fills statusBars, discreteTicks fills mandatorySystemGestures, and
        // mandatorySystemGestures fills tappableElement. A caller must therefore match positions
        // to the types it wants.
        return encodeInsetTypes(hasStatusBars, hasNavigationBars, hasIme, hasSystemGestures,
                hasDiscreteTicks, hasDisplayCutouts, hasCaptionBar, hasMandatorySystemGestures);
    }
}
