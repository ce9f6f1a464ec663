/*
 * Holds one drawable resource identifier as a compile-time integer constant.
 */
package graphics.drawable;

public abstract class DrawableResources {
	public static final int imagesDrawable = 2131230829;
}
