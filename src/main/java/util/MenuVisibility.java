/*
 * Hides every item of a menu except one chosen item, and later puts their visibility back.
 * hideOtherItems records each other item's visibility by id in savedVisibility before hiding it.
 * restoreVisibility applies those records, so it has an effect only after a hide.
 */
package util;

import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

public final class MenuVisibility {

    private final Menu menu;
    private final MenuItem menuItem;
    private final SparseBooleanArray savedVisibility;

    public MenuVisibility(Menu menu, MenuItem menuItem) {
        this.menu = menu;
        this.menuItem = menuItem;
        savedVisibility = new SparseBooleanArray();
    }

    private final int getMenuSize() {
        return menu.size();
    }

    private final int getItemId() {
        return menuItem.getItemId();
    }

    public final void restoreVisibility() {
        int size = getMenuSize();
        for (int index = 0; index < size; ++index) {
            MenuItem item = menu.getItem(index);
            // Items without a saved entry, such as ones added after hiding, keep their current
            // visibility. Entries are never cleared, so a later restore reapplies them.
            if (item.getItemId() != getItemId() && savedVisibility.indexOfKey(item.getItemId()) >= 0) {
                item.setVisible(savedVisibility.get(item.getItemId()));
            }
        }
    }

    public final void hideOtherItems() {
        int size = getMenuSize();
        for (int index = 0; index < size; ++index) {
            MenuItem item = menu.getItem(index);
            if (item.getItemId() != getItemId()) {
                // Calling this twice in a row overwrites the saved values with false, and a
                // restore then leaves the items hidden.
                savedVisibility.put(item.getItemId(), item.isVisible());
                item.setVisible(false);
            }
        }
    }
}
