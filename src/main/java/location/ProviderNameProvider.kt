/*
 * Builds a name string on demand from TextParts pieces in fixed order, with only the leading name
 * word upper-cased.
 */
package location

import java.util.Locale

class ProviderNameProvider(private val utils: TextParts) : Function0<String> {
    override operator fun invoke(): String {
        return utils.nameWord().uppercase(Locale.ROOT) + utils.keyWord() + utils.commonPart() + utils.nameMiddle() +
                utils.configEnding() + utils.sharedPart() + utils.nameEnding()
    }
}
