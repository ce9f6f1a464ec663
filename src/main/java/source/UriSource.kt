package source

import android.net.Uri

/**
 * Something that points at content by URI (a media or one of its tracks).
 */
interface UriSource {
    val uri: Uri
}
