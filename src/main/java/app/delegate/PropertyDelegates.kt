package app.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties that read (and write) another object's state on each access, through the accessors
 * given; the target is looked up at access time, so it may be created after the owner.
 */
object PropertyDelegates {
    fun <T> readOnly(get: () -> T): ReadOnlyProperty<Any?, T> =
        ReadOnlyProperty { _, _ -> get() }

    fun <T> mutable(get: () -> T, set: (T) -> Unit): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
        }
}
