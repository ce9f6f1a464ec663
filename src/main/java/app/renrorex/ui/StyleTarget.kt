package app.renrorex.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.renrorex.R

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView(savedInstanceState)
        setupNavigation(savedInstanceState)
        bindListeners(savedInstanceState)
    }
}
