package location

/**
 * Builds a string from `prefix(provider)` followed by `suffix(provider)`.
 */
class LocationInfoSupplier(
    private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String = prefix(provider) + suffix(provider)
}
