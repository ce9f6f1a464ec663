package app.dialog

import android.view.View
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.ModalDialog
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.iconics.typeface.IIcon as Icon
import app.dialog2.ItemDialog
import menuitem.MenuItem

/** Base dialog fragment for a menu. */
abstract class MenuDialog : ItemDialog<MenuItem>() {

    /** Adds a [MenuItem] unless a [condition] is given and not met */
    fun addItem(identifier: Int, icon: Icon, title: Int, condition: (() -> Boolean)? = null) {
        // A null condition always adds the item.
        if (condition == null || condition()) addItem(MenuItem(icon, title, identifier))
    }

    /** Returns the theme to apply */
    protected override fun getDialogBehavior(): DialogBehavior = ModalDialog

    /** Handles the item selection */
    final override fun onClick(v: View, adapter: IAdapter<*>, item: IItem<*>, position: Int): Boolean {
        // Dismissal happens before the base handler runs; state-loss variant avoids a crash when
        // selection arrives after state was saved.
        if (item is MenuItem && shouldDismissOnSelect(item, position)) dismissAllowingStateLoss()
        // Final so subclasses customize dismissal only via shouldDismissOnSelect.
        return super.onClick(v, adapter, item, position)
    }

    /** Returns true if the dialog should be dismissed when the given [item] was selected */
    protected open fun shouldDismissOnSelect(item: MenuItem, position: Int): Boolean = true

}
