package app.location3

/**
 * Holds the SDK's one shared CellFetcher; app/work/ElvatroDatabaseProvider registers its list handler on it.
 */
internal object CellFetcherProvider {
    @JvmField
    val dispatcher: CellFetcher = CellFetcherFactory()

    @JvmStatic
    fun provide(): CellFetcherProvider = this
}
