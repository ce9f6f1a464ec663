package playlistdialogs

import android.os.Bundle
import arguments.argument
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.DialogFragment

/** Shows a playlist's description text. */
class PlaylistInfoDialog : DialogFragment() {
    internal var info: String by argument()

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog =
        MaterialDialog(requireContext()).message(text = info).positiveButton(android.R.string.ok)

    companion object {
        /** Null when there is no text to show. */
        fun create(info: String?): PlaylistInfoDialog? =
            info?.takeIf { it.isNotEmpty() }?.let { text -> PlaylistInfoDialog().apply { this.info = text } }
    }
}
