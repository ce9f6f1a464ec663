/*
 * Reports whether top, bottom and category-adjacent dividers should be drawn.
 */
package app.preference;

public interface DividerVisibility {
    boolean isTopDividerEnabled();

    boolean isBottomDividerEnabled();

    boolean isDividerAfterCategoryEnabled();

    boolean isDividerBeforeCategoryEnabled();
}
