package app.ui.helpers

import android.content.Context
import lg.DimensionUtils

/**
 * Resolves a view dimension (width or height) to pixel units.
 *
 * Supports multiple input sources with priority:
 * 1. Cached pixel value
 * 2. Size value converted through [DimensionUtils]
 * 3. Dimension resource ID fallback
 * 4. Zero (no size)
 */
open class SizeResolver {
    companion object Factory {
        /**
         * Create a resolver backed by a size value.
         * @param size the size value converted through [DimensionUtils]
         * @return a new SizeResolver instance
         */
        fun createForSize(size: Int): SizeResolver =
            SizeResolver().also { it.setSize(size) }
    }

    /**
     * Int.MIN_VALUE marks a field as unset, so zero and negative values remain valid sizes.
     */
    private var sizeResId = Int.MIN_VALUE
    private var dimenResId = Int.MIN_VALUE
    /**
     * Nothing in this class assigns cachedPixels or dimenResId, so for now they only take part in
     * the priority order.
     */
    private var cachedPixels = Int.MIN_VALUE

    /**
     * Stores the raw value; it is converted through DimensionUtils at each resolve, not cached.
     */
    fun setSize(size: Int) {
        sizeResId = size
    }

    /**
     * Resolve the size to pixels using the appropriate method.
     * Priority: cached pixels -> size value -> dimen resource -> 0
     *
     * @param context the context for unit conversion
     * @return size in pixels, or 0 if no size is set
     */
    open fun resolvePixels(context: Context): Int {
        // The first field that is not Int.MIN_VALUE wins, so a size value shadows a dimen
        // resource.
        return when {
            cachedPixels != Int.MIN_VALUE -> cachedPixels
            sizeResId != Int.MIN_VALUE -> DimensionUtils.roundDipToPixels(context, sizeResId.toFloat())
            dimenResId != Int.MIN_VALUE -> context.resources.getDimensionPixelSize(dimenResId)
            else -> 0
        }
    }
}
