/*
 * Builds a key string on demand from TextParts pieces, upper-casing only the first; keyEnding
 * appears twice, second and last.
 */
package location

import java.util.Locale

class ProviderKeyProvider(private val utils: TextParts) : Function0<String> {
    override operator fun invoke(): String {
        return utils.keyWord().uppercase(Locale.ROOT) + utils.keyEnding() + utils.keyMiddle() + utils.keyInner() +
                utils.sharedMiddle() + utils.commonPart() + utils.sharedPart() + utils.keyEnding()
    }
}
