package media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The HTTP request headers that go with a media URL (name to value).
 */
@Parcelize
class RequestHeaders(
    private val map: HashMap<String, String> = HashMap()
) : MutableMap<String, String> by map, Parcelable {

    override fun toString() = map.toString()
}
