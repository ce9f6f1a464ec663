/*
 * Defines the parcelable base for named, sortable items and a shared helper that normalizes a name
 * and lowercases it with the root locale.
 */
package app.renrorex.models.interfaces

import android.os.Parcelable
import text.TextNormalizer
import java.util.Locale

interface Item : Parcelable {

    val name: String?

    val sortKey: String

    abstract class ItemHelper {

        companion object {
            @JvmStatic
            fun getNormalizedName(item: Item): String? {
                return item.name?.let { name -> TextNormalizer.normalize(name).lowercase(Locale.ROOT) }
            }
        }
    }
}
