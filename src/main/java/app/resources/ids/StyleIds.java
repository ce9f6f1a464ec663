package app.resources.ids;

import app.renrorex.R;

/**
 * Holds the default style ids that ThemeAttrs passes to obtainStyledAttributes.
 */
public abstract class StyleIds {
   public static final int themeColors = R.style.ThemeColors;
   public static final int tints = R.style.Tints;
}
