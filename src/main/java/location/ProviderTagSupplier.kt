/*
 * Joins name, separator, label, owner, separator, brand and version. Label and owner are joined
 * without a separator, and so are brand and version.
 */
package location

class ProviderTagSupplier(
    private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String =
        provider.name() +
                provider.separator() +
                provider.label() +
                provider.owner() +
                provider.separator() +
                provider.brand() +
                provider.version()
}
