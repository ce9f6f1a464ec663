package app.renrorex.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.renrorex.R

/**
 * Base of the app's secondary screens: a layout with a toolbar inside a coordinator layout.
 */
abstract class BaseActivity : StyleTarget() {

    override val coordinatorLayout: CoordinatorLayout
        get() = findViewById(R.id.coordinator_layout)

    /**
     * Goes back as the system back button does.
     */
    fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }
}
