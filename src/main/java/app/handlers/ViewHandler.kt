package app.handlers

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import extensions.showSupportFragment
import transfer.ImportDialog

/**
 * Handles a playlist URI given to the app by an ACTION_VIEW intent: it is imported through the
 * import dialog (transfer/ImportDialog), as a URL or a file picked in the app is.
 */
class ViewHandler(private val activity: FragmentActivity) {
    fun handle(uri: Uri) {
        ImportDialog.newInstance(uri).showSupportFragment(activity)
    }
}
