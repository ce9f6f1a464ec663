/*
 * Asks the user to confirm a URI source and, on confirm, shows an ImportDialog for that URI over
 * the fragment.
 */
package app.dialogs

import android.net.Uri
import androidx.fragment.app.Fragment
import transfer.ImportDialog
import app.renrorex.R.string as Strings
import extensions.showDialog as navigate

object UriActionDialog {

    fun showUriDialog(
        fragment: Fragment,
        uri: Uri,
        message: String
    ) {
        // A fragment with no context shows nothing and returns.
        val context = fragment.context ?: return
        DialogBuilder.buildDialog(
            context = context,
            title = Strings.uri_source_playlist,
            positiveButtonText = message
        ) {
            navigate(ImportDialog.newInstance(uri), fragment)
        }
    }
}
