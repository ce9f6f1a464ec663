/*
 * Builds a user-agent string and replaces its first parenthesized part with the given details.
 * When no such part is found, the built string is returned unchanged.
 */
package app.useragent

import Fe.k_2
import Fe.o_2

class MobileUserAgentParser : Qg.b_2() {
    object Patterns {
        val versionPattern = k_2(" Version/(.+?) ")
        /**
         * For "A/1 (X; Y) B", group 1 is "A/1 " and group 2 is " B".
         */
        val osPattern = k_2("(.+?)\\(.+?\\)(.+)")
    }

    override fun formatAgent(details: String): String {
        val formatted = Patterns.versionPattern.h(o_2.F(Pg.a_2.c(), " Mobile ", " ", false), " ")

        // Replace the parenthesized part of the agent with the given details.
        val destructured = Patterns.osPattern.f(formatted)?.r()
        return if (destructured != null) {
            "%s(%s)%s".format(
                destructured.a().s()[1],
                details,
                destructured.a().s()[2]
            )
        } else {
            formatted
        }
    }

    companion object
}
