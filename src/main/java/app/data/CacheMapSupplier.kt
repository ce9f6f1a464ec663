/*
 * Supplies the shared entry map by casting ResourceData.entries.value, unchecked, to a map with
 * nullable values.
 */
package app.data

object CacheMapSupplier : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return ResourceData.entries.value as Map<String, Any?>
    }
}
