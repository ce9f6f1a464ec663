/*
 * Produces a token by passing the source's leading and trailing parts, in that order, to
 * TokenFormat.combine.
 */
package location

import app.tokens.TokenFormat

class ProviderTokenProvider(private val tokenSource: ProviderTokenSource) : Function0<String> {
    override operator fun invoke(): String {
        with(tokenSource) {
            return TokenFormat.combine(leadingPart, trailingPart)
        }
    }
}
