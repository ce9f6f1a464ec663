/*
 * Wraps a mutable copy of a header map, forwarding each MutableMap call to that copy. It parcels
 * itself as an entry count followed by key and value string pairs.
 */
package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable

class Headers @JvmOverloads constructor(private val source: Map<String, String> = emptyMap()) :
    MutableMap<String, String>, Parcelable {
    /**
     * toMutableMap copies the entries into a new insertion-ordered map, so put and remove never
     * change the caller's map.
     */
    private val headers = source.toMutableMap()

    override val size: Int
        get() = headers.size

    override fun containsKey(key: String): Boolean = headers.containsKey(key)

    override fun containsValue(value: String): Boolean = headers.containsValue(value)

    override fun get(key: String): String? = headers[key]

    override fun put(key: String, value: String): String? = headers.put(key, value)

    override fun remove(key: String): String? = headers.remove(key)

    override fun clear() = headers.clear()

    override fun isEmpty(): Boolean = headers.isEmpty()

    override fun putAll(from: Map<out String, String>) = headers.putAll(from)

    /**
     * These are live views of the internal map, and removing through them removes headers.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = headers.entries

    override val keys: MutableSet<String>
        get() = headers.keys

    override val values: MutableCollection<String>
        get() = headers.values

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the size and entries of the constructor's map, in its iteration order.
        dest.writeInt(source.size)
        for ((key, value) in source.entries) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    class HeadersCreator : Parcelable.Creator<Headers> {
        override fun createFromParcel(source: Parcel): Headers {
            var numberOfHeaders = source.readInt()

            // LinkedHashMap keeps the pairs in the order they were written.
            val headers: MutableMap<String, String> = LinkedHashMap(numberOfHeaders)

            while (numberOfHeaders > 0) {
                // Keys and values are expected to be non-null, and a null string throws here.
                val key = source.readString()!!

                val value = source.readString()!!

                headers[key] = value
                numberOfHeaders--
            }

            return Headers(headers)
        }

        override fun newArray(size: Int): Array<Headers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Headers> = HeadersCreator()
    }
}
