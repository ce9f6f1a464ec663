/*
 * Concatenates `nameKey`, `tag` and `flag` of the provider, in that order, into one string.
 */
package location

class ProviderNameSupplier(
    private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String {
        val key = nameKey(provider)
        val tagValue = tag(provider)
        val flagValue = flag(provider)
        return key + tagValue + flagValue
    }
}
