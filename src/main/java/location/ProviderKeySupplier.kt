/*
 * Concatenates `sourceKey`, `tag` and `flag` of the provider, in that order, into one string.
 */
package location

class ProviderKeySupplier(
    private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String {
        val key = sourceKey(provider)
        val tagValue = tag(provider)
        val flagValue = flag(provider)
        return key + tagValue + flagValue
    }
}
