/*
 * Holds an immutable, parcelable track of one type with an optional label; its URI is parsed from
 * the URL on each access.
 */
package garnorix.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import source.UriSource

@Parcelize
data class Vitrack(
    val url: String,
    val type: TrackType,
    val label: String? = null
) : UriSource, Parcelable {

    enum class TrackType {
        AUDIO,
        SUBTITLE,
        VIDEO
    }

    override val uri: Uri
        get() {
            return Uri.parse(url)
        }
}
