package fragmentargs

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under its own name; null until set.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // A list of parcelables goes in as such: as a Serializable it could not be saved.
        if (value is ArrayList<*> && value.all { it is Parcelable }) {
            @Suppress("UNCHECKED_CAST")
            args.putParcelableArrayList(property.name, value as ArrayList<Parcelable>)
        } else {
            args.putAll(bundleOf(property.name to value))
        }
    }
}

/**
 * Like [argument], for a value that must have been set: reading it unset fails.
 */
fun <T : Any> requireArgs(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    private val delegate = argument<T?>()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        checkNotNull(delegate.getValue(thisRef, property)) { "Argument ${property.name} is not set" }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
        delegate.setValue(thisRef, property, value)
}

/**
 * Like [argument], for a value that may stay unset: reading it unset gives null.
 */
fun <T> argumentOrNull(): ReadWriteProperty<Fragment, T?> = argument()
