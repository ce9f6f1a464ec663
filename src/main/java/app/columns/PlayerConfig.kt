/*
 * Holds player settings as non-null values; the secondary constructor takes each setting as
 * nullable, except the required referer, and substitutes a fixed default for every null.
 */
package app.columns

/** Player configuration. */
data class PlayerConfig(
    val enabled: Boolean,
    val initialDelay: Long,
    val maxDelay: Long,
    val backoff: Long,
    val maxRetries: Int,
    val chunkSize: Long,
    val bufferSize: Long,
    val limit: Long,
    val priority: Int,
    val userAgent: String,
    val referer: String,
) {
    /**
     * A null userAgent falls back to ColumnNames.columnList(), which is evaluated again on each
     * construction.
     */
    constructor(
        enabled: Boolean? = null,
        initialDelay: Long? = null,
        maxDelay: Long? = null,
        backoff: Long? = null,
        maxRetries: Int? = null,
        chunkSize: Long? = null,
        bufferSize: Long? = null,
        limit: Long? = null,
        priority: Int? = null,
        userAgent: String? = null,
        referer: String,
    ) : this(
        enabled ?: true,
        initialDelay ?: 43360L,
        maxDelay ?: 43360L,
        backoff ?: 43360L,
        maxRetries ?: 14,
        chunkSize ?: 5475282L,
        bufferSize ?: 88183006L,
        limit ?: 125606L,
        priority ?: 2,
        userAgent ?: ColumnNames.columnList(),
        referer,
    )

    /**
     * Returns the default identity-style string from Any instead of the data class's listing of
     * its fields.
     */
    override fun toString(): String = super.toString()
}
