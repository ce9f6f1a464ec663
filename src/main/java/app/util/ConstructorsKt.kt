/*
 * Looks up a public constructor by parameter types and returns null instead of throwing when none
 * matches; the KClass variant first maps its arguments to Java classes.
 */
package app.util

import java.lang.reflect.Constructor
import kotlin.reflect.KClass

fun KClass<*>.getConstructorFor(vararg clazz: KClass<*>): Constructor<*>? {
    return findConstructor(*clazz.map { it.java }.toTypedArray())
}

fun KClass<*>.findConstructor(vararg clazz: Class<*>): Constructor<*>? {
    return try {
        return java.getConstructor(*clazz)
    } catch (e: Exception) {
        null
    }
}
