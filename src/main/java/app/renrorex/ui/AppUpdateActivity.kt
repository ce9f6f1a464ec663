package app.renrorex.ui

import app.renrorex.R
import app.renrorex.update.UpdateManager
import app.platform.showSnackbar

/**
 * Base activity that shows a snackbar when an app update is ready.
 */
abstract class AppUpdateActivity : StyleTarget() {

    /**
     * Stable listener reference, so the same instance is removed in [onPause].
     */
    private val updateListener = ::onPlayUpdateReady

    override fun onPause() {
        super.onPause()
        // Registered only while resumed, so a ready update never shows a snackbar on a paused
        // activity; removal needs the same instance that was added.
        UpdateManager.updateListeners().remove(updateListener)
    }

    override fun onResume() {
        super.onResume()
        val updateManager = UpdateManager
        updateManager.updateListeners().add(updateListener)
        // Checked on every resume, so an update that became ready while in the background is
        // offered on return.
        updateManager.checkForUpdate(this)
    }

    /**
     * Offers to apply the ready update through a snackbar.
     */
    protected open fun onPlayUpdateReady() {
        val view = coordinatorLayout
        view.showSnackbar(
            R.string.update_ready,
            actionId = R.string.restart,
            onClick = {
                UpdateManager.completeUpdate()
            }
        )
    }
}
