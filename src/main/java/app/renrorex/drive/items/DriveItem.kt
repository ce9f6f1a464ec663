/*
 * Describes one Drive action as a module class name plus a string resource id for its label, and
 * can create that module by reflection. Both fields are parcelled in order and the Creator reads
 * them back in the same order, so the two must stay in step. Three lazily built items cover
 * backup, clean and restore, each created once on first access.
 */
package app.renrorex.drive.items

import android.os.Parcel
import android.os.Parcelable

import app.reflect.ClassNames

import app.renrorex.R
import app.renrorex.drive.modules.DriveBackup
import app.renrorex.drive.modules.DriveClean
import app.renrorex.drive.modules.DriveRestore

import drive.DriveModule

import kotlin.reflect.KClass

class DriveItem(private val className: String, val textResId: Int) : Parcelable {

    constructor(clazz: KClass<*>, textResId: Int) : this(
        ClassNames.getClassName(clazz), textResId
    ) {
    }

    fun instantiate(): DriveModule? {
        // Needs a public no-argument constructor on the named class. Failures in loading or
        // constructing it surface as exceptions from Class.forName or newInstance.
        val any = Class.forName(className).newInstance()
        return any as DriveModule
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(className)
        dest.writeInt(textResId)
    }

    override fun toString(): String {
        return "DriveItem(className=" + this.className + ", textId=" + this.textResId + ")"
    }

    override fun hashCode(): Int {
        var result = className.hashCode()
        // Combines the same fields that equals compares, so equal items hash alike; for example, a
        // class name hash of 10 and an id of 5 give 10*31+5 = 315.
        result = result * 31 + textResId
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is DriveItem)) return false

        if (this.className != other.className) return false
        if (this.textResId != other.textResId) return false

        return true
    }

    class Creator : Parcelable.Creator<DriveItem> {
        override fun createFromParcel(parcel: Parcel): DriveItem {
            // Reads the string and then the int, matching the order writeToParcel wrote them in.
            return DriveItem(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DriveItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriveItem> = Creator()

        private val firstItemLazy: Lazy<DriveItem> =
            lazy(object : () -> DriveItem {
                override fun invoke(): DriveItem {
                    return DriveItem(DriveBackup::class, R.string.drive_save)
                }
            })

        val first: DriveItem get() = firstItemLazy.value

        private val secondItemLazy: Lazy<DriveItem> =
            lazy(object : () -> DriveItem {
                override fun invoke(): DriveItem {
                    return DriveItem(DriveClean::class, R.string.drive_clean)
                }
            })

        val second: DriveItem get() = secondItemLazy.value

        private val thirdItemLazy: Lazy<DriveItem> =
            lazy(object : () -> DriveItem {
                override fun invoke(): DriveItem {
                    return DriveItem(DriveRestore::class, R.string.drive_restore)
                }
            })

        val third: DriveItem get() = thirdItemLazy.value
    }
}
