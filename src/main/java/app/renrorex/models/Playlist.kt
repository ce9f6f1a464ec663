package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable
import app.renrorex.models.interfaces.IPlaylist
import app.renrorex.models.interfaces.Item
import com.google.gson.annotations.SerializedName
import extensions.isExistingFile
import java.io.File

data class Playlist(

    @Transient
    var file : File? = null,

    @SerializedName("author")
    var author : String? = null,

    @SerializedName("contact")
    var contact : String? = null,

    @SerializedName("epg")
    var epg : String? = null,

    @SerializedName("groups")
    val groups: MutableList<Group> = mutableListOf(),

    @SerializedName("image")
    var image : String? = null,

    @SerializedName("info")
    var info : String? = null,

    @SerializedName("name")
    override var name : String? = null,

    @SerializedName("stations")
    val stations: MutableList<Station> = mutableListOf(),

    @SerializedName("telegram")
    var telegram : String? = null,

    @SerializedName("url")
    override var url : String? = null,

    @SerializedName("urls")
    val urls : Array<String> = emptyArray()

) : IPlaylist {

    override val description: String? get() = info

    override val videos: List<Group> get() = groups

    override val folders: List<Station> get() = stations

    override val sortKey: String get() = Item.ItemHelper.getNormalizedName(this).orEmpty()


    fun hasTelegram(): Boolean {
        if (telegram.isNullOrEmpty()) return false
        return true
    }


    // The main url followed by the extra urls, without empty entries
    val allUrls : List<String> get() = listOfNotNull(url, *urls).filter { it.isNotEmpty() }
    val isSyncEnabled : Boolean get() = allUrls.isNotEmpty()

    fun hasContact(): Boolean {
        if (contact.isNullOrEmpty()) return false
        return true
    }

    /**
     * With no file the result is false. Case is ignored, so "M3U" matches a file named list.m3u.
     */
    fun hasExtension(ext: String): Boolean {
        if (file == null) return false
        val fileExt = file?.extension ?: return false
        return ext.equals(fileExt, ignoreCase = true)
    }

    fun isM3u(): Boolean {
        return hasExtension("m3u")
    }

    val fileName : String? get() = file?.name

    fun clearList(){
        groups.clear()
        stations.clear()
    }

    /**
     * Keeps the metadata, the urls array and the file, so the copy still equals the original, but
     * it starts with no groups or stations.
     */
    fun emptyCopy():  Playlist {
        return copy(groups = mutableListOf(), stations = mutableListOf())
    }


    /**
     * Falls back from the interface name to the file name without extension, then to a non-empty
     * url. For news.m3u with no name this gives "news".
     */
    override val displayName : String? get() {
        return super.displayName ?: file?.nameWithoutExtension ?: url?.let {if(it.isNotEmpty()) it else null}
    }


    fun existsOnDisk(): Boolean {
        if (file == null) return false
        return file!!.isExistingFile()
    }


    //
    // equals and hashCode
    //


    private fun sameAs(other: Playlist): Boolean {
        return if (other.file != null) this.sameFile(other.file!!) else false
    }

    private fun sameFile(other: File?): Boolean {
        return other == this.file
    }

    // A playlist equals its file and any playlist backed by the same file
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is File -> sameFile(other)
            is Playlist -> sameAs(other)
            else -> super.equals(other)
        }
    }

    /**
     * Hashing the file path gives playlists backed by the same file the same hash. Every playlist
     * without a file hashes to -1.
     */
    override fun hashCode(): Int {
        return pathHash()
    }

    fun pathHash() : Int {
        return file?.let { pathHash(it) } ?: -1
    }

    companion object {
        fun pathHash(file: File):  Int {
            return file.path.hashCode()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {
            // Fields are read in exactly the order writeToParcel writes them, and each list is
            // preceded by its size. Reordering either side shifts every later field.
            override fun createFromParcel(parcel: Parcel): Playlist {
                return Playlist(
                    file = parcel.readSerializable() as File?,
                    author = parcel.readString(),
                    contact = parcel.readString(),
                    epg = parcel.readString(),
                    groups = mutableListOf<Group>().apply {
                        repeat(parcel.readInt()) {
                            add(Group.CREATOR.createFromParcel(parcel))
                        }
                    },
                    image = parcel.readString(),
                    info = parcel.readString(),
                    name = parcel.readString(),
                    stations = mutableListOf<Station>().apply {
                        repeat(parcel.readInt()) {
                            add(Station.CREATOR.createFromParcel(parcel))
                        }
                    },
                    telegram = parcel.readString(),
                    url = parcel.readString(),
                    urls = parcel.createStringArray()!!
                )
            }

            override fun newArray(size: Int): Array<Playlist?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Must mirror createFromParcel field by field, including the size written before each list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(file)
        dest.writeString(author)
        dest.writeString(contact)
        dest.writeString(epg)
        dest.writeInt(groups.size)
        groups.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(image)
        dest.writeString(info)
        dest.writeString(name)
        dest.writeInt(stations.size)
        stations.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(telegram)
        dest.writeString(url)
        dest.writeStringArray(urls)
    }

}
