package app.renrorex.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.renrorex.R
import app.renrorex.ui.BasePlayerActivity
import embed.EmbedFragment
import webview.WebController

/**
 * The in-page player, started by the EmbedPlayer action with the extras "station" and "media": it
 * shows the station's page ([EmbedFragment]); the media the page plays go on to the app's players.
 */
class EmbedActivity : BasePlayerActivity() {

    private val page: EmbedFragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container) as? EmbedFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = station.name
        // Back goes back in the page first, then leaves the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((page as? WebController)?.onBackPressed() != true) finish()
            }
        })
        binding.desktopMode.isChecked = station.isDesktop()
        binding.desktopMode.setOnCheckedChangeListener { _, checked ->
            val page = page ?: return@setOnCheckedChangeListener
            page.setDesktopModeEnabled(checked)
            page.webView?.reload()
        }
    }

    /**
     * Shows the page's settings sheet (desktop mode), once the page is ready.
     */
    fun displaySheetSettings() {
        binding.desktopMode.isVisible = true
    }
}
