/*
 * Describes one retry of a URL: its wait, attempt count and limit, last status and priority, with
 * a transient key.
 */
package flow

import base.BaseModel

data class RetryEntry(
    @Transient override val key: String,
    val delayMillis: Long,
    val url: String,
    val attempt: Int,
    val maxAttempts: Int,
    val statusCode: Int?,
    val priority: Int
) : BaseModel(0) {
    override fun toString(): String = super.toString()
}
