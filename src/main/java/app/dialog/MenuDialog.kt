package app.dialog

import android.view.View
import dialogtheme.DefaultTheme
import icon.Icon
import itemadapter.ItemAdapter
import app.dialog2.ItemDialog
import menuitem.MenuItem
import theme.SizeMode
import theme.Theme

/** Base dialog fragment for a menu. */
abstract class MenuDialog : ItemDialog<MenuItem>() {

    /** Adds a [MenuItem] unless a [condition] is given and not met */
    fun add(identifier: Int, icon: Icon, title: Int, condition: (() -> Boolean)? = null) {
        // A null condition always adds the item.
        if (condition == null || condition()) addItem(MenuItem(icon, title, identifier))
    }

    /** Returns the theme to apply */
    protected override val theme: Theme get() = DefaultTheme(SizeMode.WRAP_CONTENT)

    /** Handles the item selection */
    final override fun onItemClick(v: View, adapter: ItemAdapter, item: MenuItem, position: Int): Boolean {
        // Dismissal happens before the base handler runs; state-loss variant avoids a crash when
        // selection arrives after state was saved.
        if (shouldDismissOnSelect(item, position)) dismissAllowingStateLoss()
        // Final so subclasses customize dismissal only via shouldDismissOnSelect.
        return super.onItemClick(v, adapter, item, position)
    }

    /** Returns true if the dialog should be dismissed when the given [item] was selected */
    protected open fun shouldDismissOnSelect(item: MenuItem, position: Int): Boolean = true

}
