/*
 * Keeps playlists in a mutable list that can also be put into an Android Parcel. List operations
 * go to a mutable copy of the constructor's list, so source keeps its starting contents. The
 * parcel form is a count followed by each playlist in Playlist's own parcel format.
 */
package app.renrorex.models

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class Playlists(private val source : List<Playlist> = emptyList()) : MutableList<Playlist> by source.toMutableList(), Parcelable  {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlists> {
            override fun createFromParcel(parcel: Parcel): Playlists {
                // Reads the count first, then that many playlists, matching writeToParcel.
                val size = parcel.readInt()
                return Playlists(
                    MutableList(size){
                        Playlist.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Playlists?> {
                return arrayOfNulls(size)
            }
        }

        fun empty() : Playlists{
            return Playlists()
        }

        fun of(playlist: Playlist) : Playlists {
            return Playlists(listOf(playlist))
        }
    }
    override fun describeContents() : Int {
        return 0
    }
    // Only the list passed to the constructor is written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(source.size)
        source.forEach { it.writeToParcel(parcel,flags) }
    }

    /**
     * Returns a new list of copies. Each copy keeps its file and metadata but has empty groups and
     * stations.
     */
    fun deepCopy(): Playlists {
        val list = mutableListOf<Playlist>().also {
            forEach { pl ->
                it.add(pl.emptyCopy())
            }
        }
        return Playlists(list)
    }

    /**
     * Skips playlists that have no file and keeps the list order.
     */
    fun getFiles() : List<File> {
        return mutableListOf<File>().also { files ->
            forEach { pl ->
                pl.file?.apply {
                    files.add(this)
                }
            }
        }.toList()
    }

    fun removeFile(file: File) : Boolean {
        // Returns true if at least one playlist was removed. Playlists without a file never match.
        return removeAll { it.file == file }
    }

}
