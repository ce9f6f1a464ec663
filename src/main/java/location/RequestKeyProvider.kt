/*
 * Builds a request key on demand by joining five TextParts pieces, upper-casing only the request
 * word.
 */
package location

import java.util.Locale

class RequestKeyProvider(private val utils: TextParts) : Function0<String> {
    override operator fun invoke(): String {
        return utils.requestWord().uppercase(Locale.ROOT) + utils.nameWord() + utils.nameEnding() +
                utils.sharedPart() + utils.commonPart()
    }
}
