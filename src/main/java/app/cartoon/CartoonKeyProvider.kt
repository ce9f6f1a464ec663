package app.cartoon

import app.matching.PatternMatcher
import app.resources.ResourceStrings

/**
 * Builds a [PatternMatcher] from the "cartoon" string, or returns `null` when it is empty.
 */
object CartoonKeyProvider : () -> PatternMatcher? {

    override fun invoke(): PatternMatcher? {
        val pattern = ResourceStrings.getString("cartoon", "")
        // An empty string means no pattern is configured.
        return if (pattern == "") null else PatternMatcher(pattern)
    }
}
