package app.resources.ids;

import app.renrorex.R;

/**
 * Holds the theme attribute ids that ThemeAttrs resolves.
 */
public abstract class AttrIds {
   public static final int dimension = R.attr.themeDimension;
   public static final int themeResource = R.attr.themeResource;
   public static final int themeColor = R.attr.themeColor;
   public static final int alphaColor = R.attr.alphaColor;
   public static final int checkedColor = R.attr.checkedColor;
   public static final int themeColorsStyle = R.attr.themeColorsStyle;
   public static final int tintsStyle = R.attr.tintsStyle;
   public static final int refreshColor = R.attr.colorAccent;
}
