package app.renrorex.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.media.control.AudioServiceConnector
import app.renrorex.R
import app.renrorex.binder.PlaybackBinder
import app.renrorex.player.AudioPlayerController
import events.EventBus
import events.PlaybackState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's screens: sets the content view, then the toolbar as action bar, then the
 * navigation and the listeners, in that order.
 */
abstract class StyleTarget : AppCompatActivity() {

    open val toolbar: Toolbar? get() = findViewById(R.id.toolbar)

    abstract val coordinatorLayout: CoordinatorLayout

    /**
     * The background audio controls of the screen, if it has them (an AudioPlayerController).
     */
    open val audioPlayer: View? get() = null

    open val audioPlayerController: View? get() = audioPlayer

    protected open fun setupContentView(savedInstanceState: Bundle?) = setUpContent(savedInstanceState)

    protected open fun setUpContent(savedInstanceState: Bundle?) = Unit

    protected open fun setupNavigation(savedInstanceState: Bundle?) {
        toolbar?.let { setSupportActionBar(it) }
    }

    protected open fun bindListeners(savedInstanceState: Bundle?) = Unit

    private val audioControls get() = audioPlayerController as? AudioPlayerController

    /**
     * Joins the screen's audio controls to AudioService while the screen is started: they show the
     * service's player while it has a stream open and hide when it stops.
     */
    private val audioClient = object : AudioServiceConnector.ServiceListener {
        override fun onConnected(service: PlaybackBinder) {
            audioControls?.run {
                player = service
                isVisible = service.isPrepared || service.isLoaded
            }
        }

        override fun onDisconnected() {
            audioControls?.run {
                player = null
                isVisible = false
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onPlaybackState(state: PlaybackState) {
            audioControls?.run {
                isVisible = state != PlaybackState.STOP
                refresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        audioControls ?: return
        AudioServiceConnector.addListener(audioClient)
        EventBus.register(audioClient)
        AudioServiceConnector.connect(this)?.let(audioClient::onConnected)
    }

    override fun onStop() {
        if (audioControls != null) {
            AudioServiceConnector.removeListener(audioClient)
            EventBus.unregister(audioClient)
            AudioServiceConnector.disconnect(this)
        }
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView(savedInstanceState)
        setupNavigation(savedInstanceState)
        bindListeners(savedInstanceState)
    }
}
