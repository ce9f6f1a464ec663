/*
 * Hosts the home screen: it inflates one binding, hands its views to the base activity, maps
 * bottom-navigation ids to fragments and routes incoming intents by action. On a first creation it
 * handles the launch intent, requests a media scan of the recordings directory and counts a start
 * toward the rating prompt; later intents arrive through onNewIntent. The store is initialized in
 * onCreate and released in onDestroy, so it lives with each activity instance.
 */
package app.renrorex.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.renrorex.R
import app.renrorex.player.AudioPlayerController
import app.renrorex.workers.MediaScannerWorker
import app.platform.replaceFragment
import app.renrorex.databinding.MainBinding
import app.renrorex.screens.StationsFragment
import app.renrorex.screens.VideosFragment
import app.handlers.ViewHandler
import app.dialogs2.RateDialog
import app.notifications2.NotificationsFragment
import app.sources2.DataSources
import app.store.Store
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

abstract class MainActivity2 : BottomNavActivity() {
    private val store by lazy { Store() }
    /**
     * Inflated on first access; the view getters and setupContentView all read this one instance,
     * so the layout is inflated once per activity.
     */
    val mainBinding by lazy(LazyThreadSafetyMode.NONE) { MainBinding.inflate(layoutInflater) }

    override val audioPlayer: AudioPlayerController get() = mainBinding.audioPlayer
    /**
     * The binding types this view as nullable, so the getter throws if the inflated layout lacks
     * it; the same holds for drawerLayout.
     */
    override val coordinatorLayout: CoordinatorLayout get() = mainBinding.coordinatorLayout!!
    override val slider: MaterialDrawerSliderView get() = mainBinding.slider
    override val drawerLayout: DrawerLayout get() = mainBinding.drawerLayout!!
    override val navigationView: BottomNavigationView get() = mainBinding.navigationView

    override fun handleMenuSelection(item: MenuItem, id: Int): Boolean {
        // Each selection builds a new fragment; an unknown id returns false without touching the
        // current fragment.
        val fragment = when (id) {
            R.id.action_favorites -> StationsFragment()
            R.id.action_notifications -> NotificationsFragment()
            R.id.action_recordings -> VideosFragment()
            else -> return false
        }
        replaceFragment(fragment, false)
        return true
    }

    protected open fun initialize() {
        handleIntent(intent)
        MediaScannerWorker.scanPath(DataSources.recordings.directory())
        // Each fresh start of the home screen counts towards the rating prompt.
        RateDialog.shouldShowRatingDialog(this, RATING_STARTS)
    }

    protected open fun handleAction(intent: Intent, action: String) {
        // Any other action, and a missing one, is ignored.
        when (action) {
            Intent.ACTION_VIEW -> handleViewIntent(intent)
            "com.iptv3u.action.FAVORITES" -> selectItem(R.id.action_favorites)
            "com.iptv3u.action.RECORDINGS" -> selectItem(R.id.action_recordings)
        }
    }

    private fun handleIntent(intent: Intent) {
        intent.action?.run { handleAction(intent, this) }
    }

    private fun handleViewIntent(intent: Intent) {
        // A view intent without a data URI does nothing.
        intent.data?.run { ViewHandler(this@MainActivity2).handle(this) }
    }

    private fun initStore() {
        store.init()
    }

    private fun releaseStore() {
        store.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start rather than a recreation, so a rotation does not
        // re-handle the intent, rescan or count another start.
        if (savedInstanceState == null) {
            initialize()
        }
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_drawer)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
        }
        // Runs on every creation, recreations included, to pair with releaseStore in onDestroy.
        initStore()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseStore()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun setupContentView(savedInstanceState: Bundle?) {
        setContentView(mainBinding.drawerLayout)
    }

    companion object {
        /** Fresh home-screen starts after which the rating prompt shows. */
        private const val RATING_STARTS = 5
    }
}
