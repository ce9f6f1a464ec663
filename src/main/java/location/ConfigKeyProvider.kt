/*
 * Builds one string on demand by joining pieces from a TextParts in a fixed order, with only the
 * config word upper-cased in the root locale.
 */
package location

import java.util.Locale

class ConfigKeyProvider(private val utils: TextParts) : Function0<String> {
    override operator fun invoke(): String {
        return utils.providerWord() + utils.configLead() + utils.configJoin() + utils.configWord().uppercase(Locale.ROOT) + utils.configMiddle() +
                utils.sharedMiddle() + utils.sharedPart() + utils.configTail() + utils.configEnding()
    }
}
