package app.handlers

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import transfer.ImportDialog

/**
 * Handles a playlist URI given to the app by an ACTION_VIEW intent: it is imported.
 */
class ViewHandler(private val activity: FragmentActivity) {
    fun handle(uri: Uri) {
        ImportDialog.newInstance(uri).show(activity.supportFragmentManager, "import")
    }
}
