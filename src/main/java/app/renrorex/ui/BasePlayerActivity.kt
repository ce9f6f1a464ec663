/*
 * Shows a player screen: it lazily inflates the player layout, reads a station and a media item
 * from the launching intent's extras, and on first creation places an embed fragment built from
 * both. The action bar's home button navigates back.
 */
package app.renrorex.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.MenuItem
import app.renrorex.databinding.PlayerBinding
import app.renrorex.models.Station
import app.intent.extras.extra
import app.platform.FragmentUtils
import embed.EmbedFragment
import garnorix.models.Vimedia

abstract class BasePlayerActivity : BaseActivity() {

    private var shouldRefresh = false

    /**
     * NONE skips locking, so this binding must only be touched from one thread.
     */
    val binding: PlayerBinding by lazy(LazyThreadSafetyMode.NONE) { PlayerBinding.inflate(layoutInflater) }

    val station: Station by extra("station")
    val media: Vimedia by extra("media")

    private fun enableHomeButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    fun requestRefresh() {
        shouldRefresh = true
    }

    override fun setupContentView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableHomeButton()
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // After recreation the fragment manager restores the existing fragment, so replacing only
        // on a fresh start keeps that fragment's state.
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragmentIfNotNull(supportFragmentManager, EmbedFragment.create(station, media))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Returning true marks the home press as handled.
        android.R.id.home -> true.also {
            navigateBack()
        }
        else -> super.onOptionsItemSelected(item)
    }
}
