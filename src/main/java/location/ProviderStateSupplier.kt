/*
 * Joins name, separator, state, status, kind and a second separator. The result therefore always
 * ends with the provider's separator, and state, status and kind are joined without one between
 * them.
 */
package location

class ProviderStateSupplier(
 private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append(provider.name())
            append(provider.separator())
            append(provider.state())
            append(provider.status())
            append(provider.kind())
            append(provider.separator())
        }
    }
}
