package source

import android.net.Uri

/** Something that can be read from a URI. */
interface UriSource {
    val uri: Uri
}
