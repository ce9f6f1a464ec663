package app.handlers

import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * Handles a playlist URI given to the app by an ACTION_VIEW intent. The import dialog
 * (transfer/ImportDialog) does not build yet, so the URI is only kept as the pending import.
 */
class ViewHandler(private val activity: FragmentActivity) {
    fun handle(uri: Uri) {
        pendingImport = uri
    }

    companion object {
        var pendingImport: Uri? = null
            private set
    }
}
