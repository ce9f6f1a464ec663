/*
 * Holds one guide entry, tells from the device clock whether it has ended and how much of it has
 * aired, and is passed between Android components as a Parcelable. writeToParcel and
 * ProgramCreator.createFromParcel must handle the nine fields in the same order, since a Parcel
 * stores values without names.
 */
package app.renrorex.epg.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EpgProgram(
    val categories: List<String>,
    val channel: String,
    val country: String?,
    val description: String?,
    val icon: String?,
    val key: String,
    val start: Date,
    val stop: Date,
    val title: String,
) : Parcelable {
    /**
     * True only once the current time is strictly past stop.
     */
    fun isEnded() = Date().after(stop)

    // Share of the program's airtime that has already elapsed, in percent
    val progressPercent: Int get() {
        val cal = Date()
        // Multiplying by 100 before dividing keeps whole-percent precision in integer math: start
        // 10:00, stop 11:00 and now 10:15 give 900000 * 100 / 3600000 = 25. The result is not
        // clamped, so it is negative before start and above 100 after stop.
        return ((cal.time - start.time) * 100 / (stop.time - start.time)).toInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(categories)
        writeString(channel)
        writeString(country)
        writeString(description)
        writeString(icon)
        writeString(key)
        writeSerializable(start)
        writeSerializable(stop)
        writeString(title)
    }

    class ProgramCreator : Parcelable.Creator<EpgProgram> {
        override fun createFromParcel(source: Parcel): EpgProgram {
            return with(source) {
                EpgProgram(
                    createStringArrayList()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString()!!,
                    readSerializable() as Date,
                    readSerializable() as Date,
                    readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<EpgProgram?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpgProgram> = ProgramCreator()
    }
}
