/*
 * Supplies the provider word from a new TextParts, lower-cased in the root locale.
 */
package location

import java.util.Locale

class DefaultProviderKeyProvider : Function0<String> {
    override operator fun invoke(): String {
        return TextParts().providerWord().lowercase(Locale.ROOT)
    }
}
