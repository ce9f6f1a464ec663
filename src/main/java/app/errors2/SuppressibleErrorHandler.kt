@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.errors2

import kotlin.text.MatchGroup
import java.lang.reflect.Method
import java.util.regex.MatchResult
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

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
     * Creates the default [Random] instance.
     */
    open fun createStrategy(): Random = FallbackThreadLocalRandom()

    /**
     * Converts a pattern match into a [MatchGroup].
     */
    abstract fun resolveMatch(match: MatchResult, input: String): MatchGroup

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
                it.name == "addSuppressed" && it.parameterTypes.firstOrNull() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
