/*
 * Hosts a playlist screen whose layout comes from one lazily inflated binding, which supplies the
 * content view, the coordinator layout for snackbars and the audio player controller. The playlist
 * is read from the intent extra "list". On first creation it places the playlist bottom sheet
 * fragment. Back stack changes are turned into calls to onItemOpened or onItemClosed for
 * subclasses. The action button opens the share dialog for the same playlist.
 */
package app.renrorex.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.renrorex.databinding.ActivityPlaylistBinding
import app.renrorex.ui4.PlaylistBottomSheetFragment as PlaylistFragment
import app.renrorex.models.Playlist
import app.renrorex.navigation.showFragmentDialog
import app.renrorex.player.AudioPlayerController
import app.intent.extras.extra
import app.platform.FragmentUtils
import playlist2.PlaylistShareDialog

abstract class PlaylistActivity : AppUpdateActivity() {

    /**
     * Inflated on first access without synchronization, and every later read returns the same
     * instance, so setUpContent, coordinatorLayout and audioPlayerController all use one view
     * tree.
     */
    val binding: ActivityPlaylistBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlaylistBinding.inflate(layoutInflater)
    }

    override val coordinatorLayout: CoordinatorLayout get() = binding.coordinatorLayout

    override val audioPlayerController: AudioPlayerController
        get() = binding.audioPlayer

    val playlist: Playlist by extra("list")

    fun openPlaylistDetails() {
        showFragmentDialog(PlaylistShareDialog.create(playlist), activity = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActionBar()

        val transition = binding.root.layoutTransition
        transition.enableTransitionType(LayoutTransition.CHANGING)

        // The current count is recorded before the listener is added, so the first change is
        // compared against the real depth; for example, if the activity is recreated with 2
        // entries and one is popped, 1 < 2 reports a close.
        backStackCount = supportFragmentManager.backStackEntryCount
        supportFragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
        // After recreation the fragment manager restores its fragments, so the fragment is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            val fragment = PlaylistFragment.newInstance(playlist)
            FragmentUtils.replaceFragmentIfNotNull(supportFragmentManager, fragment)
        }
    }

    /**
     * Called when a fragment of the playlist (a group, a search) is put on the back stack.
     */
    open fun onItemOpened() {}

    /**
     * Called when a fragment of the playlist leaves the back stack.
     */
    open fun onItemClosed() {}

    private var backStackCount = 0

    private fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        // When the count is unchanged, neither hook is called, but the stored count is still
        // refreshed.
        if (count > backStackCount) onItemOpened() else if (count < backStackCount) onItemClosed()
        backStackCount = count
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow enabled in setupActionBar acts like back, so it pops an opened fragment
            // before it leaves the activity.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
    }

    override fun bindListeners(savedInstanceState: Bundle?) {
        super.bindListeners(savedInstanceState)
        binding.actionButton.setOnClickListener(::onActionClicked)
    }

    private fun onActionClicked(view: View) {
        openPlaylistDetails()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null)
    }
}
