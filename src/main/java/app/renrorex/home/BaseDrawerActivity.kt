/*
 * Hosts a MaterialDrawer slider inside a DrawerLayout, with an ActionBarDrawerToggle, a weather
 * header and helpers that add, find and remove drawer items by identifier. onCreate builds the
 * toggle, restores the slider state, installs the header and click listener, calls the
 * onSliderReady hook for subclasses to add items, and then starts the weather view. onDestroy
 * stops the weather view. Subclasses supply slider and drawerLayout, and these must be usable when
 * onCreate runs. The toggle is lateinit, so the configuration, menu and post-create callbacks rely
 * on onCreate having assigned it first.
 */
package app.renrorex.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import app.renrorex.R
import app.renrorex.databinding.WeatherBinding
import app.renrorex.drawer.ActivityDrawerItem
import app.renrorex.ui.AppUpdateActivity
import app.platform.DrawerUtils.closeDrawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.util.addItemAtPosition
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.util.getPosition
import com.mikepenz.materialdrawer.util.removeItems
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import ui.inflate.InflatingContext
import kotlin.math.min

abstract class BaseDrawerActivity : AppUpdateActivity() {
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Created on first access; onCreate first reads it when installing the header, and weatherView
     * reads the same instance afterwards.
     */
    private val binding: WeatherBinding by lazy {
        InflatingContext(this).inflate(slider)
    }
    private val weatherView get() = binding.weather

    abstract val slider: MaterialDrawerSliderView
    abstract val drawerLayout: DrawerLayout

    protected open fun onSliderReady(
        slider: MaterialDrawerSliderView,
        savedInstanceState: Bundle?
    ) {
    }

    /**
     * Looks up the item's adapter position by identifier; the drawer utility returns -1 when no
     * item has that id.
     */
    fun findPosition(id: Number) = slider.getPosition(id.toLong())

    fun containsId(id: Number) = slider.getDrawerItem(id.toLong()) != null

    fun addItemAfterId(item: IDrawerItem<*>, id: Number) {
        // Example: an anchor at position 3 gives 4, so the item lands right after it; a missing
        // anchor gives min(count, -1) + 1 = 0, so the item goes first.
        val position = min(slider.adapter.itemCount, findPosition(id)) + 1
        addItemAt(item, position)
    }

    // A negative position appends the item at the end
    fun addItemAt(item: IDrawerItem<*>, position: Int) {
        if (position >= 0) {
            slider.addItemAtPosition(position, item)
        } else {
            slider.addItems(item)
        }
    }

    fun removeItem(id: Number) {
        slider.removeItems(id.toLong())
    }

    protected open fun onItemClick(
        view: View?,
        item: IDrawerItem<*>,
        position: Int
    ): Boolean {
        // Returning false leaves the click unconsumed, so the drawer library's default click
        // handling still runs.
        if (item is ActivityDrawerItem) {
            item.launch(this)
        }
        return false
    }

    override fun onBackPressed() {
        slider.run {
            // Back first closes an open drawer and only falls through to normal back handling when
            // the drawer is shut.
            if (drawerLayout?.isDrawerOpen(this) == true) {
                closeDrawer(this, true)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toggle must see configuration changes to keep its indicator consistent.
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawerToggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.drawer_open, R.string.drawer_close
        )
        slider.run {
            // Restoring state comes before onSliderReady adds items, and saveInstanceState in
            // onSaveInstanceState produces the bundle read here.
            setSavedInstance(savedInstanceState)
            headerView = binding.root
            onDrawerItemClickListener = { v, item, position ->
                onItemClick(v, item, position)
            }
        }
        // The hook runs only after the header and click listener are in place.
        onSliderReady(slider, savedInstanceState)
        weatherView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        weatherView.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        drawerToggle.onOptionsItemSelected(item) || when (item.itemId) {
            android.R.id.home -> {
                onSupportNavigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after restore makes the indicator match whether the drawer is open.
        drawerToggle.syncState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        slider.saveInstanceState(outState)
    }
}
