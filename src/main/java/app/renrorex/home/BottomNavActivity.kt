/*
 * Drives a bottom navigation bar whose first selection is deferred until onPostCreate on a fresh
 * start. selectItem only records the wanted id until the default selection is applied, and after
 * that it moves the bar directly. The initialized flag is saved in the bundle, so a recreated
 * activity does not reapply the default. Selections reach handleMenuSelection unless the same item
 * is reselected while a fragment is already shown.
 */
package app.renrorex.home

import android.os.Bundle
import android.view.MenuItem
import app.renrorex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import app.platform.findFragment

abstract class BottomNavActivity : PremiumAwareActivity(), NavigationBarView.OnItemSelectedListener {
    abstract val navigationView: BottomNavigationView
    private var initialized = false

    /**
     * Defaults to notifications unless selectItem changes it before onPostCreate.
     */
    private var selectedItemId = R.id.action_notifications

    val selectedItem get() = navigationView.selectedItemId

    protected abstract fun handleMenuSelection(item: MenuItem, id: Int): Boolean

    private fun selectDefaultItem() {
        // Setting the selected id goes through the item-selected listener, so handleMenuSelection
        // loads the matching screen.
        navigationView.selectedItemId = selectedItemId
        initialized = true
    }

    fun selectItem(id: Int) {
        selectedItemId = id
        if (initialized) {
            navigationView.selectedItemId = id
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Reselecting the current item while a fragment exists returns false and nothing is
        // reloaded.
        if (findFragment(supportFragmentManager) == null ||
            selectedItem != item.itemId
        ) {
            val handled = handleMenuSelection(item, item.itemId)
            return handled
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag saved in onSaveInstanceState so selectItem acts immediately after
        // recreation.
        savedInstanceState?.run { initialized = getBoolean("initialized", false) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            selectDefaultItem()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("initialized", initialized)
    }

    override fun setupNavigation(savedInstanceState: Bundle?) {
        super.setupNavigation(savedInstanceState)
        navigationView.run {
            inflateMenu(R.menu.main_bottom)
            // Registers this activity so bar taps reach onNavigationItemSelected.
            setOnItemSelectedListener(this@BottomNavActivity)
        }
    }

    companion object
}
