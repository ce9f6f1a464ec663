package app.errors2

import Fe.f_2
import java.lang.reflect.Method
import java.util.regex.MatchResult
import ye.b_2
import ye.c_2

/**
 * Base class that can attach suppressed throwables through reflection and resolve pattern matches.
 */
abstract class SuppressibleErrorHandler {
    /**
     * Adds [suppressed] to [primary] when the throwable API supports it.
     */
    open fun addSuppressed(primary: Throwable, suppressed: Throwable) {
        // When no matching method was found, the call does nothing and the suppressed throwable is
        // dropped.
        SuppressedReflection.addSuppressedMethod?.invoke(primary, suppressed)
    }

    /**
     * Creates the default [c_2] instance.
     */
    open fun createStrategy(): c_2 = b_2()

    /**
     * Converts a pattern match into an [f_2].
     */
    abstract fun resolveMatch(match: MatchResult, input: String): f_2

    /**
     * The lookup runs once, on first use of this object, and is shared by all handlers.
     */
    private object SuppressedReflection {
        val addSuppressedMethod: Method?

        val getSuppressedMethod: Method?

        init {
            // Only public methods, including inherited ones, are searched.
            val methods = Throwable::class.java.methods

            // The name and the first parameter type must both match before the method is used.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.f0() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
