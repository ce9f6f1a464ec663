package app.resources.ids;

import app.renrorex.R;

/**
 * Holds the styleable arrays and their indexes that ThemeAttrs reads.
 */
public abstract class StyleableIds {
   public static final int[] themeColors = R.styleable.ThemeColors;
   public static final int themeColor = R.styleable.ThemeColors_themeColor;
   public static final int alphaColor = R.styleable.ThemeColors_alphaColor;
   public static final int rippleTint = R.styleable.ThemeColors_rippleTint;
   public static final int borderTint = R.styleable.ThemeColors_borderTint;
   public static final int strokeTint = R.styleable.ThemeColors_strokeTint;
   public static final int[] tints = R.styleable.Tints;
   public static final int primaryTint = R.styleable.Tints_primaryTint;
   public static final int secondaryTint = R.styleable.Tints_secondaryTint;
}
