/*
 * Holds a playlist group parsed from JSON, with nested subgroups, stations and an optional source
 * url, and serializes it through Parcel. writeToParcel and GroupCreator must handle the fields in
 * the same order: subgroups, image, scale, info, name, stations, url. Subgroups and stations are
 * written recursively, and each list is preceded by its count.
 */
package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable
import annotations.JsonField
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.models.interfaces.Item
import media.ImageScale

data class Group(
    @JsonField("groups")
    private val groups: List<Group> = arrayListOf(),

    @JsonField("image")
    val image: String? = null,

    @JsonField("imageScale")
    val imageScale: ImageScale? = null,

    @JsonField("info")
    private val info: String? = null,

    @JsonField("name")
    override val name: String? = null,

    @JsonField("stations")
    private val stations: List<Station> = arrayListOf(),

    @JsonField("url")
    override val url: String? = null,

    ) : IPlaylist {

    override val description: String?
        get() = info

    /**
     * Sorts by the normalized name, falling back to an empty string when that is null.
     */
    override val sortKey: String get() = Item.ItemHelper.getNormalizedName(this).orEmpty()

    /**
     * videos exposes the subgroups and folders exposes the stations, as the IPlaylist members are
     * named.
     */
    override val videos: List<Group>
        get() = groups

    override val folders: List<Station>
        get() = stations

    fun hasSource(): Boolean = !url.isNullOrEmpty()

    fun hasSubgroups(): Boolean = groups.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groups.size)
        for (value in groups) {
            value.writeToParcel(dest, flags)
        }
        dest.writeString(image)

        // A 0/1 marker precedes the enum so a null scale can round-trip, and a present scale is
        // stored by its constant name.
        if (imageScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(imageScale.name)
        }
        dest.writeString(info)
        dest.writeString(name)
        dest.writeInt(stations.size)
        for (value in stations) {
            value.writeToParcel(dest, flags)
        }
        dest.writeString(url)
    }

    class GroupCreator : Parcelable.Creator<Group> {
        override fun createFromParcel(source: Parcel): Group {
            var groups: MutableList<Group> = ArrayList()
            run {
                // Reads the count written by writeToParcel, then that many groups, and a count of
                // zero or less yields an empty list.
                var _n = source.readInt()
                while (_n > 0) {
                    groups.add(CREATOR.createFromParcel(source))
                    _n--
                }
            }
            val image = source.readString()

            // After a 1 marker the name must be present and match an ImageScale constant,
            // otherwise this throws.
            val imageScale: ImageScale? = if (source.readInt() == 0) null
            else ImageScale.valueOf(source.readString()!!)

            val info = source.readString()
            val name = source.readString()
            var stations: MutableList<Station> = ArrayList()
            run {
                var _n = source.readInt()
                while (_n > 0) {
                    stations.add(Station.CREATOR.createFromParcel(source))
                    _n--
                }
            }
            val url = source.readString()

            return Group(
                groups, image, imageScale, info, name, stations,
                url,
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = GroupCreator()
    }
}
