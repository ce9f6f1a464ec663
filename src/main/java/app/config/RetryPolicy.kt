/*
 * Retry settings whose secondary constructor turns null arguments into defaults: enabled true,
 * maxAttempts 2 and timeoutMillis 86_958_400L, while tag stays null.
 */
package app.config

data class RetryPolicy(
    val enabled: Boolean,
    val maxAttempts: Int,
    val tag: String?,
    val timeoutMillis: Long,
) {
    // Null arguments fall back to the defaults.
    constructor(enabled: Boolean?, maxAttempts: Int?, tag: String?, timeoutMillis: Long?) : this(
        enabled ?: true,
        maxAttempts ?: 2,
        tag,
        timeoutMillis ?: 86_958_400L,
    )

    /**
     * Any.toString, so the fields are not printed.
     */
    override fun toString(): String = super.toString()
}
