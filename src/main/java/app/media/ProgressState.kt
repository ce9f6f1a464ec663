/*
 * Holds a progress record's timestamp, sequence, type and optional parent; its key field is marked
 * transient.
 */
package app.media

import models.BaseModel

data class ProgressState(
    @Transient override val key: String,
    val timestamp: Long,
    val sequence: Int,
    val type: Int,
    val parentId: Int?,
) : BaseModel(0) {
    override fun toString(): String = super.toString()
}
