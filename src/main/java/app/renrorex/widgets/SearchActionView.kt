package app.renrorex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import util.MenuVisibility

/**
 * SearchActionView.
 * Support hide and show menu options.
 */
class SearchActionView : SearchView {
    /**
     * Null until bindMenu is called, so onActionViewExpanded and onActionViewCollapsed then only run the superclass code.
     */
    private var menuHelper: MenuVisibility? = null
    var menuItem: MenuItem? = null
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onActionViewExpanded() {
        super.onActionViewExpanded()
        menuHelper?.hideOtherItems()
    }

    override fun onActionViewCollapsed() {
        super.onActionViewCollapsed()
        menuHelper?.restoreVisibility()
    }

    /**
     * Returns this for chaining. Calling it again replaces the previous item and helper.
     */
    fun bindMenu(menu: Menu, item: MenuItem): SearchActionView {
        menuItem = item
        menuHelper = MenuVisibility(menu, item)
        return this
    }
}
