package location

/**
 * Appends region, model, brand, version and tag to `prefix(provider)`. Only the region is
 * upper-cased, using Kotlin's locale-independent `uppercase()`.
 */
class ProviderSummarySupplier(
    private val provider: ProviderDetails
) : () -> String {
    override fun invoke(): String =
        prefix(provider) +
                provider.region().uppercase() +
                provider.model() +
                provider.brand() +
                provider.version() +
                tag(provider)
}
