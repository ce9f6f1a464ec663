package app.resources.ids;

import app.renrorex.R;

/**
 * Holds the dimension ids that ThemeAttrs falls back to.
 */
public abstract class DimenIds {
   public static final int defaultDimension = R.dimen.default_dimension;
   public static final int alphaFraction = R.dimen.alpha_fraction;
}
