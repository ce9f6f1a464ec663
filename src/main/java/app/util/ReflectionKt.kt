/*
 * Reflectively asks a class whether it accepts a string through its canParse(String) method, or
 * builds it as a LoaderBase through newInstance, and turns any exception into false or null.
 */
package app.util

import app.json.ReflectionUtils
import app.loader.LoaderBase
import kotlin.reflect.KClass

fun KClass<*>.isParsable(s: String): Boolean = java.isParsable(s)

fun Class<*>.isParsable(s: String): Boolean {
    return try {
        // Invokes canParse(String) on this class reflectively.
        ReflectionUtils.MethodInvoker(null, "canParse")
            .addParam(java.lang.String::class.java, s)
            .withStaticClass(this)
            .invoke() as Boolean
    } catch (e: Exception) {
        // A missing method, a thrown check or a non-Boolean result all end here as false.
        false
    }
}

fun KClass<*>.createInstance(): LoaderBase? {
    return java.instantiate()
}

fun Class<*>.instantiate(): LoaderBase? {
    return try {
        // A class that is not a LoaderBase fails this cast and yields null.
        this.newInstance() as LoaderBase
    } catch (e: Exception) {
        null
    }
}
